/*
 * Abstract ViewDataBinding base whose constructor takes a ListView, RelativeLayout, RecyclerView
 * and View and passes only the binding component, root and field count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBindingBase extends ViewDataBinding {

  protected ListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ListView gvAllStore, RelativeLayout rlNoData, RecyclerView pullToRefresh, View viewNoData) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
