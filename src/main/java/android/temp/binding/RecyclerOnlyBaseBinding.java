/*
 * Abstract binding base whose constructor takes a single recycler view and forwards the component,
 * root and local field count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding contract for recycler-only layouts.
 */
public abstract class RecyclerOnlyBaseBinding extends ViewDataBinding {
    protected RecyclerOnlyBaseBinding(Object bindingComponent, View root, int localFieldCount,
        RecyclerView rvTopFoodItem) {
        super(bindingComponent, root, localFieldCount);
    }
}
