/*
 * Binds a ConstraintLayout screen with two guidelines, points texts, a horizontal scroll of
 * categories, a RecyclerView and a placeholder view, none driven by variables. mapBindings fills
 * an 11-slot array, and the private constructor passes slots 1 to 10 to GuidelineBaseBinding and
 * keeps slot 0 as the root. The dirty flag then tracks a single pending pass between invalidateAll
 * and executeBindings.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valberen.koufueat.R;

public class RewardsBinding2 extends GuidelineBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Ids map to slots 1 to 10; viewNoData takes slot 1 and is passed last, as a plain View.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.viewNoData, 1);
        sViewsWithIds.put(R.id.guideline, 2);
        sViewsWithIds.put(R.id.guideline_1, 3);
        sViewsWithIds.put(R.id.tvYouCurrentlyHave, 4);
        sViewsWithIds.put(R.id.tvAmount, 5);
        sViewsWithIds.put(R.id.tvPoints, 6);
        sViewsWithIds.put(R.id.llSearch, 7);
        sViewsWithIds.put(R.id.hsvMainRewards, 8);
        sViewsWithIds.put(R.id.llRewardsCategory, 9);
        sViewsWithIds.put(R.id.rvRewards, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout root;

    public RewardsBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root at 0 plus the 10 mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private RewardsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The guidelines in slots 2 and 3 lead the argument list, which follows the base's
        // parameters rather than slot numbers.
        super(bindingComponent, root, 0
            , (Guideline) bindings[2]
            , (Guideline) bindings[3]
            , (HorizontalScrollView) bindings[8]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[7]
            , (RecyclerView) bindings[10]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[4]
            , (View) bindings[1]
            );
        // Slot 0 must hold a ConstraintLayout, or this cast throws.
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 over the all-ones initial value and schedules the rebind that clears
        // it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // False: no field change in this layout calls for a rebind.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
