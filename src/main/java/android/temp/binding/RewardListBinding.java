/*
 * Binds a reward list layout whose only mapped views are a LinearLayout root and one RecyclerView.
 * The public constructor maps them into two slots. The private constructor hands the RecyclerView
 * to BaseRewardListBinding, keeps the root and marks the binding dirty. With no variables or
 * observed fields, the other methods only set, clear and test dirtyFlags under this object's lock.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valberen.koufueat.R;

public class RewardListBinding extends BaseRewardListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Minus one keeps hasPendingBindings true until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    private final LinearLayout rootLayout;


    // 1) map the views of the layout and delegate to the private constructor
    public RewardListBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and rvRewardItem at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    // 4) execute bindings -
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
            // Nothing is bound, so execution only resets the flag.
            this.dirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    // 3) on invalidating bindings
    @Override
    public void invalidateAll() {
        long dirtyFlags = 1L;
        synchronized (this) {
            this.dirtyFlags = dirtyFlags;
        }

        // Schedules the rebind that will clear the flag set above.
        requestRebind();
    }

    // 2) private constructor-
    private RewardListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // 2.1) call super constructor with the mapped views
        super(bindingComponent, root, 0,
                (RecyclerView) bindings[1]
        );

        // 2.2) set up the root layout
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the root view's plain tag after mapBindings has used it.
        this.rootLayout.setTag(null);

        setRootTag(root);

        // 2.3) invalidate all-
        invalidateAll();

    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // A single id entry, matching the two-slot count passed to mapBindings.
        sViewsWithIds.put(R.id.rvRewardItem, 1);

    }
}
