/*
 * Binds a status card whose LinearLayoutCompat root holds text views, a CardView and an
 * estimated-time row. mapBindings uses the static table to place nine views in slots 1 to 9 and
 * leaves slot 0 for the root. The constructor casts each slot for SummaryCardBaseBinding and
 * stores the root itself. One synchronized dirty flag records pending rebinds, and since no
 * variables exist, executing bindings only clears it.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class OrderStatusBindingImpl extends SummaryCardBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        // No id maps to slot 0, which the constructor reads as the root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tvOrderOutletStall, 1);
        viewsWithIds.put(R.id.ll_order_lay, 2);
        viewsWithIds.put(R.id.customTextView9, 3);
        viewsWithIds.put(R.id.tvDeliveryOrderId, 4);
        viewsWithIds.put(R.id.customTextView10, 5);
        viewsWithIds.put(R.id.textOrderStatus, 6);
        viewsWithIds.put(R.id.llEstimatedTime, 7);
        viewsWithIds.put(R.id.customTextView11, 8);
        viewsWithIds.put(R.id.txt_est_delivery_time, 9);
    }

    /**
     * -1 marks the binding as pending from creation until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayoutCompat rootLayout;

    public OrderStatusBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots: nine ids plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }

    private OrderStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order differs from slot order: slot 5 is passed first and slot 9 last,
        // and the fifth argument, slot 2, is the only CardView.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[3]
            , (LinearLayout) bindings[7]
            , (CardView) bindings[2]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[9]
            );
        // The cast requires the layout root to be a LinearLayoutCompat; any other type throws
        // here.
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag links this binding to its root view before invalidateAll schedules the first
        // rebind.
        setRootTag(root);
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
            // Nothing else to do on a rebind, because no view takes a bound value.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the lock that invalidateAll and executeBindings also take.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

}
