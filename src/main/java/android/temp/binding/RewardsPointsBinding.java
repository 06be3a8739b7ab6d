/*
 * Binds a rewards points panel in a ConstraintLayout root, holding two guidelines, text views for
 * the points and their labels, a plain View, and two LinearLayout rows each with a text view and
 * an icon, all found by ID. There are no variables, expressions or includes, so the only wiring is
 * the constructor's handover of mapped views to the superclass. Afterwards the binding just tracks
 * a dirty flag that invalidateAll() raises, executeBindings() clears and hasPendingBindings()
 * reads.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class RewardsPointsBinding extends AbstractGuidelineBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mRootLayout;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Thirteen IDs occupy slots 1 to 13 and the root takes slot 0, hence the 14 slots
        // requested from mapBindings.
        sViewsWithIds.put(R.id.guideline, 1);
        sViewsWithIds.put(R.id.guideline_2, 2);
        sViewsWithIds.put(R.id.tvpoints, 3);
        sViewsWithIds.put(R.id.tvCurrentlyHave, 4);
        sViewsWithIds.put(R.id.tvDetailPoints, 5);
        sViewsWithIds.put(R.id.tvPoint, 6);
        sViewsWithIds.put(R.id.view1, 7);
        sViewsWithIds.put(R.id.llTransactionHistory, 8);
        sViewsWithIds.put(R.id.tvProfileManageAddress, 9);
        sViewsWithIds.put(R.id.ivManageAddress, 10);
        sViewsWithIds.put(R.id.llPurchaseReward, 11);
        sViewsWithIds.put(R.id.tvPurchase, 12);
        sViewsWithIds.put(R.id.ivPurchase, 13);
    }

    public RewardsPointsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private RewardsPointsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] boundBindings) {
        // Views are grouped by type for the superclass: guidelines first, then images, rows, text
        // views and finally the plain View. Slot order is therefore not kept; tvpoints in slot 3
        // is the last text view passed.
        super(bindingComponent, root, 0,
                (Guideline) boundBindings[1],
                (Guideline) boundBindings[2],
                (AppCompatImageView) boundBindings[10],
                (AppCompatImageView) boundBindings[13],
                (LinearLayout) boundBindings[11],
                (LinearLayout) boundBindings[8],
                (AppCompatTextView) boundBindings[4],
                (AppCompatTextView) boundBindings[5],
                (AppCompatTextView) boundBindings[6],
                (AppCompatTextView) boundBindings[9],
                (AppCompatTextView) boundBindings[12],
                (AppCompatTextView) boundBindings[3],
                (View) boundBindings[7]);
        // The root is cast to ConstraintLayout here, so if the layout's root type changes, this
        // cast fails during construction.
        this.mRootLayout = (ConstraintLayout) boundBindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty until executeBindings() runs.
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
        // requestRebind() runs outside the lock, after the flag is set, so whatever rebind follows
        // already sees the binding as dirty.
        requestRebind();
    }
}
