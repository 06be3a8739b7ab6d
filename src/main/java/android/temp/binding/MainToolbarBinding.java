/*
 * Binds the main toolbar layout, rooted in a RelativeLayout, to typed references for its
 * navigation and back icons, titles, option selector, save text, address and QR icons,
 * notification bell with count badge, and rewards area. The constructor maps the view tree into
 * twenty-two slots, casts each to the type ProfileBaseBinding expects and passes them in that
 * class's parameter order. No variables are bound, so the invalidate, pending and execute methods
 * only set, test and clear one dirty flag.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;
import com.valberen.koufueat.views.CircleImageView;

public class MainToolbarBinding extends ProfileBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Twenty-one ids fill slots 1 to 21; for example ivBell is slot 13 and tvNotiCount is slot 15.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivNavigation, 1);
        sViewsWithIds.put(R.id.ivBackMain, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvTitleWithBg, 4);
        sViewsWithIds.put(R.id.llOptionType, 5);
        sViewsWithIds.put(R.id.txtOptionType, 6);
        sViewsWithIds.put(R.id.tvSave, 7);
        sViewsWithIds.put(R.id.ivAddAddress, 8);
        sViewsWithIds.put(R.id.ivDeleteAddress, 9);
        sViewsWithIds.put(R.id.ivQRCode, 10);
        sViewsWithIds.put(R.id.clBell, 11);
        sViewsWithIds.put(R.id.glMain, 12);
        sViewsWithIds.put(R.id.ivBell, 13);
        sViewsWithIds.put(R.id.rlRedIndication, 14);
        sViewsWithIds.put(R.id.tvNotiCount, 15);
        sViewsWithIds.put(R.id.clRewards, 16);
        sViewsWithIds.put(R.id.ivStar, 17);
        sViewsWithIds.put(R.id.tv500, 18);
        sViewsWithIds.put(R.id.rlRewardsImage, 19);
        sViewsWithIds.put(R.id.ivRewardsImageTitle, 20);
        sViewsWithIds.put(R.id.tvImageNameNavTitle, 21);
    }
    private final RelativeLayout rootLayout;

    public MainToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 22 gives slot 0 for the root plus the 21 mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private MainToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[11]
            , (ConstraintLayout) bindings[16]
            , (Guideline) bindings[12]
            , (AppCompatImageView) bindings[8]
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[13]
            , (AppCompatImageView) bindings[9]
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[10]
            , (CircleImageView) bindings[20]
            , (AppCompatImageView) bindings[17]
            , (LinearLayout) bindings[5]
            , (RelativeLayout) bindings[14]
            , (RelativeLayout) bindings[19]
            , (AppCompatTextView) bindings[18]
            , (AppCompatTextView) bindings[21]
            , (AppCompatTextView) bindings[15]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[6]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing the root tag and then calling setRootTag lets the root view lead back to this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set under the lock so that hasPendingBindings on another thread sees the change
                // before requestRebind runs.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // False reports that this layout declares no variable for the given id.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is cleared; no view is updated because nothing is bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
