/*
 * Binds an order list card with a CardView root that holds a LinearLayout wrapping an included
 * OrderDetailBaseBinding, plus order ID, outlet and stall, price and date-time text views.
 * mapBindings creates the included binding, and the constructor registers it as contained. From
 * then on each lifecycle call reaches it too: invalidateAll() marks it dirty, executeBindings()
 * runs it, and hasPendingBindings() checks it after this binding's own flag.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class OrderItemBinding4 extends AbstractCardBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mRootLayout;
    private final OrderDetailBaseBinding mChildBinding;
    private long mDirtyFlags = -1L;

    static {
        // Slot 1 (the LinearLayout) contains the included layout, whose binding mapBindings places
        // in slot 2. The four text views take slots 3 to 6 and the CardView root takes slot 0, for
        // 7 slots in all.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, new String[]{"currenttep"},
                new int[]{2},
                new int[]{R.layout.currenttep});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvDeliveryOrderId, 3);
        sViewsWithIds.put(R.id.tvOrderOutletStall, 4);
        sViewsWithIds.put(R.id.tvOrderPrice, 5);
        sViewsWithIds.put(R.id.tvOrderDateTime, 6);
    }

    public OrderItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private OrderItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] boundBindings) {
        super(bindingComponent, root, 0,
                (CardView) boundBindings[0],
                (AppCompatTextView) boundBindings[3],
                (AppCompatTextView) boundBindings[6],
                (AppCompatTextView) boundBindings[4],
                (AppCompatTextView) boundBindings[5]);
        // The CardView in slot 0 is the root and goes to the superclass, so its tag is cleared
        // through mRoot. The LinearLayout field here holds slot 1, not the root.
        this.mRoot.setTag(null);
        this.mRootLayout = (LinearLayout) boundBindings[1];
        this.mRootLayout.setTag(null);
        this.mChildBinding = (OrderDetailBaseBinding) boundBindings[2];
        setContainedBinding(this.mChildBinding);
        setRootTag(root);
        // This must stay after the child binding is assigned, because invalidateAll() calls
        // mChildBinding.invalidateAll().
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
        executeBindingsOn(this.mChildBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mChildBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // The child is marked dirty before requestRebind() runs.
        this.mChildBinding.invalidateAll();
        requestRebind();
    }
}
