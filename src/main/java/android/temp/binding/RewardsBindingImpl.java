/*
 * Binds a layout rooted at a LinearLayout with an AppCompatTextView and a RecyclerView, and no
 * data variables. mapBindings fills three slots, with the root at 0. The private constructor
 * passes slots 2 and 1, in that order, to the superclass, and keeps slot 0 as rootLayout. It then
 * clears that view's tag, registers the root and marks everything dirty. executeBindings() has no
 * views to update and only zeroes the flag.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valberen.koufueat.R;

public class RewardsBindingImpl extends RecyclerTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * R.id.tvTitle maps to 1 and R.id.rvInsideRewards maps to 2, so bindings[2] is the view cast
     * to RecyclerView below.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits are set at the start, so hasPendingBindings() reports pending before the first invalidateAll(). Access is
     * synchronized because writes to a long need not be atomic.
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
            // Any nonzero value counts as pending, so setting bit 0x01 alone is enough for
            // hasPendingBindings() to return true.
            mDirtyFlags = 0x01L;
        }
        requestRebind();
    }


    private final LinearLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.rvInsideRewards, 2);
    }

    public RewardsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3,
                sIncludes, sViewsWithIds));
    }

    private RewardsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[2]
                , (AppCompatTextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
