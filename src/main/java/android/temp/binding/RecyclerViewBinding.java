/*
 * Abstract data-binding base for a layout with a RecyclerView and a plain View; its constructor
 * passes the component, root and field count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewBinding extends ViewDataBinding {
   protected RecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvTakeAwayOrderHistory, View viewNoData) {
      super(_bindingComponent, _root, _localFieldCount);
   }
}
