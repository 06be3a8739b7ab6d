/*
 * Binds a payment screen inside a NestedScrollView root. The screen shows a saved card list,
 * add-card rows, a second payment section, other payment options and reward points. mapBindings
 * returns 13 slots, with the root at 0 and the twelve ids at 1 to 12, and the private constructor
 * casts them in the order OrderDetailBindingBase takes. The layout binds no variables; a single
 * dirty flag is set by invalidateAll, cleared by executeBindings and read by hasPendingBindings.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valberen.koufueat.R;

public class PaymentBinding2 extends OrderDetailBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 2 holds the RecyclerView for the card list. Slots 4 and 7 are plain Views that are
        // passed last to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvPaymentHeader, 1);
        sViewsWithIds.put(R.id.rvPaymentCardList, 2);
        sViewsWithIds.put(R.id.llPaymentAddCard, 3);
        sViewsWithIds.put(R.id.viewPayment1, 4);
        sViewsWithIds.put(R.id.tvPaymentPayLahHeader, 5);
        sViewsWithIds.put(R.id.llPaymentPayLahAddCard, 6);
        sViewsWithIds.put(R.id.viewPayment2, 7);
        sViewsWithIds.put(R.id.tvPaymentOther, 8);
        sViewsWithIds.put(R.id.llPaymentPayLah, 9);
        sViewsWithIds.put(R.id.tvPaymentPaylay, 10);
        sViewsWithIds.put(R.id.tvPaymentRewardPoints, 11);
        sViewsWithIds.put(R.id.tvPaymentRewardPointsValue, 12);
    }

    private final NestedScrollView rootLayout;

    public PaymentBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private PaymentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first argument is slot 3, the add-card row, not slot 1, because the casts follow the
        // superclass parameter order.
        super(bindingComponent, root, 0, (LinearLayout) bindings[3], (LinearLayout) bindings[9], (LinearLayout) bindings[6], (RecyclerView) bindings[2], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[12], (View) bindings[4], (View) bindings[7]);
        this.rootLayout = (NestedScrollView) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Starts at -1, which is nonzero, so the binding counts as pending until its first
     * executeBindings.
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
        // Returning false tells callers that no variable with this id exists on this layout.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
                mDirtyFlags = 0;
        }
    }
}
