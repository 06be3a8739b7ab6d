/*
 * Abstract binding base for a layout with a frame, a recycler list and a no-data view. A subclass
 * resolves those three views and passes them to this constructor in its parameter order. The
 * constructor forwards the component, root and field count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HistoryOrderListBaseBinding extends ViewDataBinding {
  protected HistoryOrderListBaseBinding(Object bindingComponent, View root,
        int localFieldCount
        , FrameLayout flDemo
        , RecyclerView historyOrderList
        , View viewNoData
        ) {
    super(bindingComponent, root, localFieldCount);
  }
}
