/*
 * Binds a list screen whose LinearLayoutCompat root includes the row_stall_name layout above a
 * RecyclerView of food items. The included layout gets its own binding, which this class registers
 * as contained and then drives: invalidateAll, hasPendingBindings and executeBindings each forward
 * to it after handling this binding's own dirty flag.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valberen.koufueat.R;

public class StallFoodListBinding extends RecyclerBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The include inside slot 0 is named row_stall_name, is placed in slot 1 and is inflated
        // from R.layout.row_stall_name; the RecyclerView takes slot 2, which makes three slots in
        // all.
        sIncludes.setIncludes(0, new String[]{"row_stall_name"}, new int[]{1}, new int[]{R.layout.row_stall_name});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvFoodItemList, 2);
    }
    private final LinearLayoutCompat rootLayout;
    private final TitleBaseBinding rowStallName;

    public StallFoodListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private StallFoodListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            );
        this.rowStallName = (TitleBaseBinding) bindings[1];
        // Registers this binding as the included binding's container, so the included binding's
        // rebind requests run through this one.
        setContainedBinding(rowStallName);
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        rowStallName.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if either this flag or the included row still has work; for example, a flag of 0
        // with the row still dirty gives true.
        if (rowStallName.hasPendingBindings()) {
            return true;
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
        // Runs the included row's pending bindings right after clearing this flag.
        executeBindingsOn(rowStallName);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
