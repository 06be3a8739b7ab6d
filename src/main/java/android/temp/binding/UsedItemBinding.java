/*
 * Binds a row for a used-points entry: a LinearLayout holding date, message and price text views
 * under a RelativeLayout root. mapBindings fills 5 slots, with the root at 0 and ids at 1 to 4,
 * and the four views are passed to EarnedPointsBindingBase in slot order. The layout has no
 * variables, so its only state is a dirty flag that invalidateAll sets and executeBindings clears.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class UsedItemBinding extends EarnedPointsBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots follow id order, matching the casts below: llData 1, tvUsedDate 2, tvUsedMessage
        // 3, tvUsedPrice 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llData, 1);
        sViewsWithIds.put(R.id.tvUsedDate, 2);
        sViewsWithIds.put(R.id.tvUsedMessage, 3);
        sViewsWithIds.put(R.id.tvUsedPrice, 4);
    }

    private final RelativeLayout rootLayout;

    public UsedItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private UsedItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Starts nonzero so the row counts as pending until it is first bound.
     */
    private long mDirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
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

    // This layout has no observable fields or variables.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so callers always get false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
                mDirtyFlags = 0;
        }
    }
}
