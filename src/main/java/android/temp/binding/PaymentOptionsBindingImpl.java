/*
 * Maps a root linear layout and thirty-three id-bearing views into thirty-four slots for the
 * payment-options layout. It has no included layouts and no variables, so its binding lifecycle
 * reduces to one dirty flag held under a lock on this. The public constructor asks mapBindings to
 * place each view in the slot its id maps to. The private constructor then reads those slots back
 * in the parent's parameter order, casting each to the expected widget type.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class PaymentOptionsBindingImpl extends PaymentOptionsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout includes no other layouts; every slot after 0 is found by id.
        sIncludes = null;
        // The ids take slots 1 to 33; slot 0 is the root, which has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llDelivery, 1);
        sViewsWithIds.put(R.id.ll_add_card, 2);
        sViewsWithIds.put(R.id.btnAddCard, 3);
        sViewsWithIds.put(R.id.ll_waiting_rider, 4);
        sViewsWithIds.put(R.id.progressLoad, 5);
        sViewsWithIds.put(R.id.txt_rider_msg, 6);
        sViewsWithIds.put(R.id.ll_est_accept_time, 7);
        sViewsWithIds.put(R.id.txt_est_accept_time, 8);
        sViewsWithIds.put(R.id.btnCancelOrder, 9);
        sViewsWithIds.put(R.id.ll_payment_option, 10);
        sViewsWithIds.put(R.id.ll_wallet, 11);
        sViewsWithIds.put(R.id.txt_wallet_balance, 12);
        sViewsWithIds.put(R.id.cb_wallet, 13);
        sViewsWithIds.put(R.id.ll_rewards, 14);
        sViewsWithIds.put(R.id.txt_reward_balance, 15);
        sViewsWithIds.put(R.id.cb_reward, 16);
        // Slots 17 to 21 hold the saved-card row: the row itself, the logo, holder name, number
        // and discount image.
        sViewsWithIds.put(R.id.ll_payment, 17);
        sViewsWithIds.put(R.id.img_card_logo, 18);
        sViewsWithIds.put(R.id.txt_cardholder_name, 19);
        sViewsWithIds.put(R.id.txt_card_no, 20);
        sViewsWithIds.put(R.id.img_discount, 21);
        // Each payment method uses three consecutive slots, in the order row, radio button, title:
        // wirecard 22 to 24, paylah 25 to 27, point 28 to 30, and enets 31 to 33.
        sViewsWithIds.put(R.id.ll_payment_wirecard, 22);
        sViewsWithIds.put(R.id.rb_payment_wirecard, 23);
        sViewsWithIds.put(R.id.txt_title_payment_wirecard, 24);
        sViewsWithIds.put(R.id.ll_payment_paylah, 25);
        sViewsWithIds.put(R.id.rb_payment_paylah, 26);
        sViewsWithIds.put(R.id.txt_dbs_paylah, 27);
        sViewsWithIds.put(R.id.ll_payment_point, 28);
        sViewsWithIds.put(R.id.rb_payment_point, 29);
        sViewsWithIds.put(R.id.txt_dbs_point, 30);
        sViewsWithIds.put(R.id.ll_payment_enets, 31);
        sViewsWithIds.put(R.id.rb_payment_enets, 32);
        sViewsWithIds.put(R.id.txt_enets, 33);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PaymentOptionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirty-four slots: one for the root plus the thirty-three ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private PaymentOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's type-grouped order, so the slot numbers jump: the two
        // buttons come from slots 3 and 9, then the reward checkbox from 16 comes before the
        // wallet checkbox from 13.
        super(bindingComponent, root, 0
            , (com.valberen.koufueat.views.CustomButton) bindings[3]
            , (com.valberen.koufueat.views.CustomButton) bindings[9]
            , (android.widget.CheckBox) bindings[16]
            , (android.widget.CheckBox) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.RadioButton) bindings[32]
            , (android.widget.RadioButton) bindings[26]
            , (android.widget.RadioButton) bindings[29]
            , (android.widget.RadioButton) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            );
        // The root has no id, so it comes from slot 0, and its tag is cleared once mapping is
        // done.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding pending so the first frame runs a pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; the field starts with all bits set, which also reads as
                // pending before the first call.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending only when the flag is nonzero, as there are no nested bindings to ask.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass only resets the flag, since no view here takes a bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
