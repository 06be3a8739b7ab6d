/*
 * Binds a LinearLayout-rooted layout that holds a RecyclerView and a GridView. Construction maps
 * the views into a three-slot array, hands the grid and the recycler to GridRecyclerBinding, then
 * clears the root tag, attaches the binding to the root and requests a first rebind. Later calls
 * only switch mDirtyFlags between 1 and 0.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valberen.koufueat.R;

public class FoodItemListBinding extends GridRecyclerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rvFoodItemList, 1);
        sViewsWithIds.put(R.id.gvFoodItemList, 2);
    }
    private final LinearLayout rootLayout;

    public FoodItemListBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0 plus the two ids in sViewsWithIds.
        this(bindingComponent,  root, mapBindings(bindingComponent, root, 3,
            sIncludes, sViewsWithIds));
    }
    private FoodItemListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The grid in slot 2 goes before the recycler in slot 1 because that is the parent's
        // parameter order.
        super(bindingComponent, root, 0
            , (GridView) bindings[2]
            , (RecyclerView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Must come after the fields are set; it flags the binding dirty and calls requestRebind,
        // which schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
}
