/*
 * Abstract binding base for a layout holding a single recycler list; the subclass passes it in,
 * and the component, root and field count go on to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBaseBinding extends ViewDataBinding {
  protected RecyclerBaseBinding(Object bindingComponent, View root,
        int localFieldCount
        , RecyclerView rvList
        ) {
    super(bindingComponent, root, localFieldCount);
  }
}
