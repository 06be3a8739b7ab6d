/*
 * Binds a rewards screen made of a LinearLayout root with a TabLayout, a ViewPager and a
 * FrameLayout container located by ID. The private constructor unpacks the mapped views into the
 * superclass and the root field, then leaves the binding dirty. Later calls only move a
 * lock-guarded flag between 1 and 0 and request rebinds.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.valberen.koufueat.R;

/**
 * Binds a layout of 4 slots with no included layouts, so executeBindings(), hasPendingBindings() and invalidateAll() touch only this
 * binding's own flags.
 */
public class RewardsBinding4 extends AbstractTabBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mRootLayout;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The tab layout and pager take slots 1 and 2 and the container takes slot 3, but the
        // superclass receives the container first.
        sViewsWithIds.put(R.id.tlRewards, 1);
        sViewsWithIds.put(R.id.vpRewards, 2);
        sViewsWithIds.put(R.id.orders_fragment_container, 3);
    }

    public RewardsBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RewardsBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] boundBindings) {
        super(bindingComponent, root, 0,
                (FrameLayout) boundBindings[3],
                (TabLayout) boundBindings[1],
                (ViewPager) boundBindings[2]);
        this.mRootLayout = (LinearLayout) boundBindings[0];
        // Clearing the root's tag after mapping and then calling setRootTag(root) leaves the root
        // view pointing at this binding.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Ends by marking the binding dirty, so hasPendingBindings() is true until executeBindings() runs.
        invalidateAll();
    }

    // This layout has no observable fields or variables.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable ID is refused with false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all a rebind does here; no view is written.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
