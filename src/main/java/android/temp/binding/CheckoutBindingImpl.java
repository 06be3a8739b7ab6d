/*
 * Fills twenty slots from the inflated view tree for the checkout screen and wires two included
 * layouts, a header and a footer, as nested bindings. mapBindings places views into fixed indices
 * by id, and the private constructor reads the same indices back, casting each to the type the
 * abstract parent expects. One dirty flag guarded by a lock on this tracks pending work.
 * Invalidation, pending checks and binding passes all fan out to both nested bindings in the same
 * header-then-footer order.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class CheckoutBindingImpl extends CheckoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twenty slots: 0 is the root, 1 the container holding the includes, 2 and 3 the nested
        // bindings, and 4 to 19 the id-bearing views.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // The header's binding goes to slot 2 and the footer's to slot 3; the casts below rely on
        // this, reading slot 2 as FormBinding and slot 3 as PaymentOptionsBinding.
        sIncludes.setIncludes(1, new String[] {"header_checkout_item", "footer_checkout_item"},
            new int[] {2, 3}, new int[] {R.layout.header_checkout_item, R.layout.footer_checkout_item});
        // Each id maps to its slot; for example, btn_login lands in slot 19, which the constructor
        // passes as the parent's third argument, btnLogin.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llDiningChoice, 4);
        sViewsWithIds.put(R.id.list_selected_store_items, 5);
        sViewsWithIds.put(R.id.llRemarks, 6);
        sViewsWithIds.put(R.id.edt_order_remarks, 7);
        sViewsWithIds.put(R.id.btn_add_more_items, 8);
        sViewsWithIds.put(R.id.txt_sub_total, 9);
        sViewsWithIds.put(R.id.llDeliveryFee, 10);
        sViewsWithIds.put(R.id.llDiscount, 11);
        sViewsWithIds.put(R.id.creditsLay, 12);
        sViewsWithIds.put(R.id.txt_total_pay, 13);
        sViewsWithIds.put(R.id.ll_checkout, 14);
        sViewsWithIds.put(R.id.txt_msg, 15);
        sViewsWithIds.put(R.id.rl_checkout, 16);
        sViewsWithIds.put(R.id.btnConfirmOrder, 17);
        sViewsWithIds.put(R.id.tvFinalPrice, 18);
        sViewsWithIds.put(R.id.btn_login, 19);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final LinearLayoutCompat mboundView1;
    @NonNull
    private final FormBinding mboundView21;
    @NonNull
    private final PaymentOptionsBinding mboundView31;

    public CheckoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private CheckoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: slot 8 goes first as
        // btnAddMoreItems, then slots 17 and 19 for the confirm and login buttons.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[19]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            );
        // The root and container have no ids, so they come from slots 0 and 1, and their tags are
        // cleared once mapping is done.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        // Slots 2 and 3 hold bindings, not views; setContainedBinding links each to this binding
        // so their rebind requests go through it.
        this.mboundView21 = (FormBinding) bindings[2];
        setContainedBinding(this.mboundView21);
        this.mboundView31 = (PaymentOptionsBinding) bindings[3];
        setContainedBinding(this.mboundView31);
        setRootTag(root);
        // Starts with everything dirty, including both nested bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; the field's all-bits-set starting value also reads as
                // dirty until the first pass.
                mDirtyFlags = 0x1L;
        }
        this.mboundView21.invalidateAll();
        // Both nested bindings are invalidated before the rebind request, so the next pass
        // refreshes all three.
        this.mboundView31.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The checks run in the order own flag, header, footer, and return at the first one that
        // is pending.
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (mboundView31.hasPendingBindings()) {
            return true;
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
            // The flag is cleared under the lock before any work, so an invalidate during the pass
            // marks it dirty again.
            mDirtyFlags = 0;
        }
        // The nested bindings run header first, then footer; this layout has no expressions of its
        // own.
        ViewDataBinding.executeBindingsOn(this.mboundView21);
        ViewDataBinding.executeBindingsOn(this.mboundView31);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
