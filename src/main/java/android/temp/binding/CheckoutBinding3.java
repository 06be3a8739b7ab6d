/*
 * Builds the binding for a layout with a ConstraintLayout root and twenty-nine views found by id.
 * The static table gives each id a slot from 1 to 29, mapBindings fills a 30-slot array from the
 * root, and the private constructor casts the slots into the FormBinding constructor in that
 * constructor's parameter order rather than slot order. The root is kept in a private field. A
 * long dirty flag guarded by the instance lock records a pending rebind: invalidateAll sets it and
 * executeBindings clears it.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class CheckoutBinding3 extends FormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each number is the array index the constructor reads for that id, so renumbering an
        // entry means changing its cast below; a slot of 30 or more would fall outside the array.
        sViewsWithIds.put(R.id.cardView4, 1);
        sViewsWithIds.put(R.id.llDiningChoice, 2);
        sViewsWithIds.put(R.id.txt_checkout_type, 3);
        sViewsWithIds.put(R.id.ll_delivery, 4);
        sViewsWithIds.put(R.id.tvDeliverTo, 5);
        sViewsWithIds.put(R.id.llSelectAddress, 6);
        sViewsWithIds.put(R.id.txt_place, 7);
        sViewsWithIds.put(R.id.txt_delivery_address, 8);
        sViewsWithIds.put(R.id.ivNext, 9);
        sViewsWithIds.put(R.id.rlDeliveryRemarks, 10);
        sViewsWithIds.put(R.id.tvHeaderRemarkForRider, 11);
        sViewsWithIds.put(R.id.rlDeliveryEstimatedTime, 12);
        sViewsWithIds.put(R.id.llEstimatedTime, 13);
        sViewsWithIds.put(R.id.txt_est_delivery_time, 14);
        sViewsWithIds.put(R.id.txt_delivery_time_msg, 15);
        sViewsWithIds.put(R.id.ivDiningChoice, 16);
        sViewsWithIds.put(R.id.cardView5, 17);
        sViewsWithIds.put(R.id.Discount, 18);
        sViewsWithIds.put(R.id.llCoupan, 19);
        sViewsWithIds.put(R.id.tvNumberOfCoupans, 20);
        sViewsWithIds.put(R.id.tvCoupanAvailable, 21);
        sViewsWithIds.put(R.id.ll_coupon_code, 22);
        sViewsWithIds.put(R.id.img_coupon_code, 23);
        sViewsWithIds.put(R.id.txt_coupon_code, 24);
        sViewsWithIds.put(R.id.txt_discount, 25);
        sViewsWithIds.put(R.id.ll_promo_code, 26);
        sViewsWithIds.put(R.id.edt_promo_code, 27);
        sViewsWithIds.put(R.id.ivClose, 28);
        sViewsWithIds.put(R.id.btn_coupon_code, 29);
    }

    // views
    private final ConstraintLayout mRoot;

    /**
     * Starts at -1, all bits set, so the binding counts as pending until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    @SuppressWarnings("rawtypes")
    public CheckoutBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 30 = the 29 mapped ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private CheckoutBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow FormBinding's parameter order, so the slots jump: 18, then 29, then 1.
        // Each cast must match the inflated view's class; a mismatch throws ClassCastException
        // while the binding is built.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[18]
                , (AppCompatButton) bindings[29]
                , (CardView) bindings[1]
                , (CardView) bindings[17]
                , (AppCompatEditText) bindings[27]
                , (AppCompatImageView) bindings[23]
                , (AppCompatImageView) bindings[28]
                , (AppCompatImageView) bindings[16]
                , (AppCompatImageView) bindings[9]
                , (LinearLayout) bindings[19]
                , (LinearLayout) bindings[22]
                , (LinearLayoutCompat) bindings[4]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[26]
                , (ConstraintLayout) bindings[6]
                , (RelativeLayout) bindings[12]
                , (RelativeLayout) bindings[10]
                , (AppCompatTextView) bindings[21]
                , (TextView) bindings[5]
                , (AppCompatEditText) bindings[11]
                , (AppCompatTextView) bindings[20]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[24]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[15]
                , (AppCompatTextView) bindings[25]
                , (AppCompatTextView) bindings[14]
                , (AppCompatTextView) bindings[7]
        );
        // Slot 0 is the root, which has no entry in sViewsWithIds; the cast requires a
        // ConstraintLayout root.
        this.mRoot = (ConstraintLayout) bindings[0];
        // Resets the root's plain view tag to null before setRootTag runs.
        this.mRoot.setTag(null);

        setRootTag(root);
        // Sets the dirty flag and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Called after the synchronized block ends, so the lock covers only the flag write.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value, including the starting -1, means executeBindings has not run
            // since the last invalidation.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass; there are no binding expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
}
