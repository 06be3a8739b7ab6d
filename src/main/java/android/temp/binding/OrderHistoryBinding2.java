/*
 * Binds an order history entry: a card showing the order number, item name, status icon and text,
 * ready-in time and collection slip header, under a LinearLayout root. The public constructor
 * sizes the slot array to 16, one slot per id in sViewsWithIds plus the root at 0. The private
 * constructor casts each slot to its widget type in the order OrderHistoryBindingBase expects. No
 * variables are bound, so the lifecycle methods only set, clear and read a dirty flag.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class OrderHistoryBinding2 extends OrderHistoryBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers here must match the casts in the private constructor. For example,
        // tvHistoryOrderNo goes to slot 3 and is passed as the thirteenth view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_order_lay, 1);
        sViewsWithIds.put(R.id.constraintLayout5, 2);
        sViewsWithIds.put(R.id.tvHistoryOrderNo, 3);
        sViewsWithIds.put(R.id.clSecond, 4);
        sViewsWithIds.put(R.id.textMenuItemName, 5);
        sViewsWithIds.put(R.id.llOrderStatus, 6);
        sViewsWithIds.put(R.id.imgStatus, 7);
        sViewsWithIds.put(R.id.textOrderStatus, 8);
        sViewsWithIds.put(R.id.llReadyin, 9);
        sViewsWithIds.put(R.id.txt_ready_in, 10);
        sViewsWithIds.put(R.id.textPreparationTime, 11);
        sViewsWithIds.put(R.id.llOrderNo, 12);
        sViewsWithIds.put(R.id.txtOrderNo, 13);
        sViewsWithIds.put(R.id.tvHeaderCollectionSlip, 14);
        sViewsWithIds.put(R.id.clThird, 15);
    }

    private final LinearLayout rootLayout;

    public OrderHistoryBinding2(DataBindingComponent bindingComponent, View root) {
        // 16 slots: the root at 0 and the ids at 1 through 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private OrderHistoryBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not the slot numbers. A wrong type at
        // any slot throws ClassCastException when the binding is built.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[15], (ConstraintLayout) bindings[2], (AppCompatImageView) bindings[7], (CardView) bindings[1], (LinearLayoutCompat) bindings[12], (LinearLayoutCompat) bindings[6], (LinearLayout) bindings[9], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[14], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[10]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private long mDirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Schedules a pass that reaches executeBindings, which clears the flag again.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
                mDirtyFlags = 0;
        }
    }
}
