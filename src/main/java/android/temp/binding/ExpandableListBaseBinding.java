/*
 * Abstract binding base whose constructor takes an expandable list, a recycler view and a plain
 * view, and passes the component, root and local field count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding contract for expandable list layouts.
 */
public abstract class ExpandableListBaseBinding extends ViewDataBinding {
    protected ExpandableListBaseBinding(Object bindingComponent, View root, int localFieldCount,
        ExpandableListView elvOptions,
        RecyclerView rvExtras,
        View vExtraFooter) {
        super(bindingComponent, root, localFieldCount);
    }
}
