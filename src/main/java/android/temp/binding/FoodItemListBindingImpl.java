/*
 * Binds a list screen whose ConstraintLayout root holds an ExpandableListView, a RecyclerView and
 * a plain View. mapBindings fills a four-slot array from the static id table, and the constructor
 * hands those three views to ExpandableListBaseBinding. A dirty flag guarded by the binding's own
 * monitor records whether a rebind is pending. With no variables declared, a rebind only resets
 * that flag.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valberen.koufueat.R;

public class FoodItemListBindingImpl extends ExpandableListBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        // The three ids take slots 1 to 3; slot 0 stays free for the root, so mapBindings needs an
        // array of length 4.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.viewNoData, 1);
        viewsWithIds.put(R.id.esFoodItemList, 2);
        viewsWithIds.put(R.id.rvFoodItemList, 3);
    }

    /**
     * Starting at -1 makes hasPendingBindings true before the constructor's invalidateAll sets the
     * flag to 1.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public FoodItemListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private FoodItemListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 2 comes first and
        // slot 1 last.
        super(bindingComponent, root, 0
            , (ExpandableListView) bindings[2]
            , (RecyclerView) bindings[3]
            , (View) bindings[1]
            );
        // The root is cast to ConstraintLayout, so a different root widget type in the layout
        // would throw ClassCastException here.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // This layout has no observable fields or variables.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting to 0 is the whole rebind, since no variable or field feeds any view.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

}
