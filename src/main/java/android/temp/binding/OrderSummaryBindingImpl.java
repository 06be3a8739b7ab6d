/*
 * Concrete binding for a layout with a heading, a RecyclerView, three LinearLayouts and six more
 * text views, and no variables. The constructor maps the tree into a twelve-slot array, passes
 * slots 1 to 11 to PriceSummaryBinding, keeps slot 0 as the root ConstraintLayout, records itself
 * on the root and marks itself dirty. Afterwards invalidateAll() sets the long dirty flag,
 * hasPendingBindings() tests it and executeBindings() clears it, each under this object's monitor.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class OrderSummaryBindingImpl extends PriceSummaryBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eleven ids fill slots 1 to 11; slot 0 is the root and has no entry.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvHeading, 1);
        sViewsWithIds.put(R.id.rvMain, 2);
        sViewsWithIds.put(R.id.llFooterDiscountDetail, 3);
        sViewsWithIds.put(R.id.tvFooterDiscountDetail, 4);
        sViewsWithIds.put(R.id.tvFooterDiscountPriceDetail, 5);
        sViewsWithIds.put(R.id.llGst, 6);
        sViewsWithIds.put(R.id.tvFooterGstDetail, 7);
        sViewsWithIds.put(R.id.tvFooterGstDetailPrice, 8);
        sViewsWithIds.put(R.id.llGstRegNumber, 9);
        sViewsWithIds.put(R.id.tvFooterGstReg, 10);
        sViewsWithIds.put(R.id.tvFooterGstRegNumber, 11);
    }
    // views
    private final ConstraintLayout mboundView0;

    public OrderSummaryBindingImpl(androidx.databinding.DataBindingComponent ncomponent, View nroot) {
        this(ncomponent, nroot, ViewDataBinding.mapBindings(ncomponent, nroot, 12, sIncludes, sViewsWithIds));
    }
    private OrderSummaryBindingImpl(androidx.databinding.DataBindingComponent ncomponent, View nroot, Object[] nbindings) {

        // PriceSummaryBinding gets the views grouped by type: LinearLayouts from slots 3, 6 and 9,
        // the RecyclerView from slot 2, text views from 4, 5, 7, 8, 10 and 11, and the heading
        // from slot 1 last. Swapped text-view slots would pass their casts.
        super(ncomponent, nroot, 0
            , (android.widget.LinearLayout) nbindings[3]
            , (android.widget.LinearLayout) nbindings[6]
            , (android.widget.LinearLayout) nbindings[9]
            , (androidx.recyclerview.widget.RecyclerView) nbindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) nbindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) nbindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) nbindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) nbindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) nbindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) nbindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) nbindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) nbindings[0];
        this.mboundView0.setTag(null);
        setRootTag(nroot);
        // Replaces the initializer's all-ones dirtyFlags value with 0x1 before the first rebind is
        // requested.
        invalidateAll();
    }

    /**
     * True while any bit is set. The locked read sees writes made by invalidateAll() and executeBindings() on other threads.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets only bit 0, then calls requestRebind() after the lock is released, so requestRebind() never runs while holding
     * this monitor.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }

        requestRebind();
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffl;

    /**
     * Clears every bit, so hasPendingBindings() returns false until invalidateAll() runs again.
     */
    // This layout has no observable fields or variables.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Refuses every variable id by returning false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Writes no view; it only clears the flag, so this binding sets no view values during
            // a rebind.
            dirtyFlags = 0x0;
        }
    }
}
