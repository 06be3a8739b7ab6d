/*
 * Binds an order details screen that nests two included layouts, a CartSummaryBinding and a
 * SummaryBinding, alongside a RecyclerView, a promotion row and a cancel and enquire area found by
 * ID. mapBindings fills a 13-slot array that includes the child bindings themselves, and the
 * constructor registers both as contained bindings. Every lifecycle call fans out to the children:
 * invalidateAll() marks them dirty, executeBindings() runs them, and hasPendingBindings() is true
 * if this binding or either child is dirty. The children must be assigned before invalidateAll()
 * runs at the end of the constructor, since it dereferences them.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valberen.koufueat.R;

public class OrderDetailsBinding extends AbstractRecyclerBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mRootLayout;
    private final CartSummaryBinding mHeaderBinding;
    private final SummaryBinding mFooterBinding;
    private final LinearLayoutCompat mFooterLayout;
    /**
     * Nonzero means dirty. invalidateAll() at the end of the constructor replaces the -1 with 1, and executeBindings()
     * clears it to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        // The size matches the 13 slots requested from mapBindings. setIncludes records that slot
        // 1's view contains the header layout bound into slot 3, and slot 2's view contains the
        // footer layout bound into slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, new String[]{"order_details_hedar_layout"},
                new int[]{3},
                new int[]{R.layout.order_details_hedar_layout});
        sIncludes.setIncludes(2, new String[]{"order_details_footer_layout"},
                new int[]{4},
                new int[]{R.layout.order_details_footer_layout});
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 4 are taken by the root, the two include containers and the two included
        // bindings, so the ID-mapped views run from slot 5 to slot 12.
        sViewsWithIds.put(R.id.rvTakeAwayDetails, 5);
        sViewsWithIds.put(R.id.llPromotion, 6);
        sViewsWithIds.put(R.id.txtPromotionTitle, 7);
        sViewsWithIds.put(R.id.txtPromotionLink, 8);
        sViewsWithIds.put(R.id.llCancelOrder, 9);
        sViewsWithIds.put(R.id.tvRiderTextNew, 10);
        sViewsWithIds.put(R.id.btnCancelOrderNew, 11);
        sViewsWithIds.put(R.id.btnEnquire, 12);
    }

    public OrderDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private OrderDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] boundBindings) {
        super(bindingComponent, root, 0,
                (AppCompatButton) boundBindings[11],
                (AppCompatButton) boundBindings[12],
                (LinearLayout) boundBindings[9],
                (LinearLayout) boundBindings[2],
                (LinearLayout) boundBindings[6],
                (RecyclerView) boundBindings[5],
                (AppCompatTextView) boundBindings[10],
                (AppCompatTextView) boundBindings[8],
                (AppCompatTextView) boundBindings[7]);
        this.mRoot.setTag(null);
        this.mRootLayout = (LinearLayout) boundBindings[0];
        this.mRootLayout.setTag(null);
        this.mFooterLayout = (LinearLayoutCompat) boundBindings[1];
        this.mFooterLayout.setTag(null);
        // Slot 3 holds a binding object rather than a view, because sIncludes marked it as an
        // included layout; setContainedBinding makes this binding the child's container.
        this.mHeaderBinding = (CartSummaryBinding) boundBindings[3];
        setContainedBinding(this.mHeaderBinding);
        this.mFooterBinding = (SummaryBinding) boundBindings[4];
        setContainedBinding(this.mFooterBinding);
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
        // Rejects every variable ID, and nothing here passes variables on to the included bindings
        // either.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Flags are cleared before the children are handled, so an invalidateAll() that lands meanwhile leaves
        // this binding dirty.
        executeBindingsOn(this.mHeaderBinding);
        executeBindingsOn(this.mFooterBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked after this binding's lock is released, so it is never held while a
        // child's hasPendingBindings() runs. Any dirty child makes the whole binding report dirty.
        if (this.mHeaderBinding.hasPendingBindings()) {
            return true;
        }
        if (this.mFooterBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Both children are marked dirty before requestRebind() runs.
        this.mHeaderBinding.invalidateAll();
        this.mFooterBinding.invalidateAll();
        requestRebind();
    }
}
