/*
 * Abstract base binding that takes a RecyclerView and a View and forwards only the component, root
 * and field count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RecyclerBinding extends ViewDataBinding {
    protected RecyclerBinding(Object bindingComponent, View root, int localFieldCount
     , androidx.recyclerview.widget.RecyclerView rvAddress, View viewNoData) {
        super(bindingComponent, root, localFieldCount);
    }

}
