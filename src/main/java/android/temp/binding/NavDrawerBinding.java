/*
 * Binds a navigation layout rooted at a RelativeLayout with 29 id-bearing children and no data
 * variables. The public constructor has mapBindings fill a 30-slot array using the static id map.
 * The private constructor casts each slot to its view type and passes the views to
 * BaseOrderSummaryBinding, then tags the root and marks the binding dirty. dirtyFlags is read and
 * written only inside synchronized blocks, so a concurrent invalidateAll and executeBindings see a
 * consistent value.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class NavDrawerBinding extends BaseOrderSummaryBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final RelativeLayout root;
    private long dirtyFlags;

    public NavDrawerBinding(DataBindingComponent bindingComponent, View root) {
        // Thirty slots: the root is at 0 and the ids are at 1 to 29. Adding a mapped id needs both
        // a new static entry and a larger count, or mapBindings has no slot for it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, includes, viewsWithIds));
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

    /**
     * With no expressions to run, binding only resets dirtyFlags to 0 under the lock.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = 0L;
            this.dirtyFlags = dirtyFlags;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    private NavDrawerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the superclass's parameter order, each chosen by slot. The CardView
        // is slot 8 (cvMainImgNav), the RelativeLayouts are slots 6 and 7, and the final argument
        // is slot 27 (tvTermsAndCondNav). Renumbering the static map without changing these
        // indices would hand a wrong view to the superclass or fail a cast.
        super(bindingComponent, root, 0, (CardView)bindings[8], (AppCompatImageView)bindings[1], (AppCompatImageView)bindings[9], (AppCompatImageView)bindings[14], (LinearLayout)bindings[2], (LinearLayout)bindings[11], (RelativeLayout)bindings[6], (RelativeLayout)bindings[7], (AppCompatTextView)bindings[26], (AppCompatTextView)bindings[25], (AppCompatTextView)bindings[17], (AppCompatTextView)bindings[18], (AppCompatTextView)bindings[24], (AppCompatTextView)bindings[10], (AppCompatTextView)bindings[3], (AppCompatTextView)bindings[20], (AppCompatTextView)bindings[12], (AppCompatTextView)bindings[29], (AppCompatTextView)bindings[5], (AppCompatTextView)bindings[16], (AppCompatTextView)bindings[15], (AppCompatTextView)bindings[28], (AppCompatTextView)bindings[23], (AppCompatTextView)bindings[21], (AppCompatTextView)bindings[13], (AppCompatTextView)bindings[19], (AppCompatTextView)bindings[22], (AppCompatTextView)bindings[4], (AppCompatTextView)bindings[27]);
        // -1 marks the binding dirty until invalidateAll replaces it with 1.
        this.dirtyFlags = -1L;
        this.root = (RelativeLayout)bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then attaches this binding to
        // the root view.
        this.root.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        includes = null;
        // Each key is a view id in the layout, and each value is the array slot mapBindings writes
        // that view into.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.ivBack, 1);
        viewsWithIds.put(R.id.llEvents, 2);
        viewsWithIds.put(R.id.tvLoginNav, 3);
        viewsWithIds.put(R.id.tvScanAndPayNav, 4);
        viewsWithIds.put(R.id.tvNotificationNav, 5);
        viewsWithIds.put(R.id.llProfileNav, 6);
        viewsWithIds.put(R.id.rlProfileImageDashBoard, 7);
        viewsWithIds.put(R.id.cvMainImgNav, 8);
        viewsWithIds.put(R.id.ivProfileImageDashBoard, 9);
        viewsWithIds.put(R.id.tvImageNameNav, 10);
        viewsWithIds.put(R.id.llProfileMain, 11);
        viewsWithIds.put(R.id.tvNavName, 12);
        viewsWithIds.put(R.id.tvRefererMain, 13);
        viewsWithIds.put(R.id.ivProfileNext, 14);
        viewsWithIds.put(R.id.tvOutletsNav, 15);
        viewsWithIds.put(R.id.tvOrdersNav, 16);
        viewsWithIds.put(R.id.tvDeliveryOrdersNav, 17);
        viewsWithIds.put(R.id.tvEWalletNav, 18);
        viewsWithIds.put(R.id.tvRewardGiftsNav, 19);
        viewsWithIds.put(R.id.tvMyCardNav, 20);
        viewsWithIds.put(R.id.tvPromotionNav, 21);
        viewsWithIds.put(R.id.tvScanAndPay, 22);
        viewsWithIds.put(R.id.tvProfileNav, 23);
        viewsWithIds.put(R.id.tvFaqNav, 24);
        viewsWithIds.put(R.id.tvContactUsNav, 25);
        viewsWithIds.put(R.id.tvAboutUsNav, 26);
        viewsWithIds.put(R.id.tvTermsAndCondNav, 27);
        viewsWithIds.put(R.id.tvPrivacyPolicyNav, 28);
        viewsWithIds.put(R.id.tvNavVersion, 29);
    }
}
