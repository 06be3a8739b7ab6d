/*
 * Binds a layout rooted at a ConstraintLayout that holds a RecyclerView and a plain View, and that
 * has no data variables. The public constructor has ViewDataBinding.mapBindings walk the inflated
 * tree into a three-slot array. The private constructor passes slots 2 and 1 to the superclass,
 * keeps slot 0 as the root, clears its tag and marks everything dirty. The dirty flag only records
 * whether executeBindings() has run since the last invalidateAll().
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valberen.koufueat.R;

public class AddressListBindingImpl extends ManageAddressBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root, so
     * ids start at 1, and the count 3 below covers the root plus these two ids.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 marks every bit dirty until executeBindings() runs. Reads and writes lock this, so the 64-bit value is
     * never seen half-written.
     */
    private long mDirtyFlags = -1L;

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
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Writes 0x01 rather than -1. Any nonzero value reads as pending in
            // hasPendingBindings(), so one bit is enough.
            mDirtyFlags = 0x01L;
        }
        requestRebind();
    }


    private final ConstraintLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewNoData, 1);
        sViewsWithIds.put(R.id.rvAddress, 2);
    }

    public AddressListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3,
                sIncludes, sViewsWithIds));
    }

    private AddressListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[2]
                , (View) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
