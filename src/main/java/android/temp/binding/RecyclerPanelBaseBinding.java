/*
 * Abstract binding base that takes a recycler view and a plain view and forwards the component,
 * root and local field count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerPanelBaseBinding extends ViewDataBinding {
    protected RecyclerPanelBaseBinding(Object bindingComponent, View root, int localFieldCount,
        RecyclerView rvTemp,
        View vArrow) {
        super(bindingComponent, root, localFieldCount);
    }
}
