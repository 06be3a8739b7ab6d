/*
 * Fills twenty-one slots from the inflated tree for the order-details screen, with one included
 * layout nested inside the items container. The private constructor casts each slot to the type
 * the abstract parent wants, clears tags on the container and root, then registers the nested
 * binding. One dirty flag, locked on this, drives invalidation. Each pass clears it and only runs
 * the nested binding, since this layout binds no variables.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class CurrentOrderDetailsBindingImpl extends CurrentOrderDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twenty-one slots: 0 is the root, 1 the items container, 2 the nested binding, and 3 to
        // 20 the id-bearing views.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // The included layout sits inside slot 1, and its binding is stored in slot 2, which the
        // constructor casts to OrderDetailBaseBinding.
        sIncludes.setIncludes(1, new String[] {"currenttep"},
            new int[] {2}, new int[] {R.layout.currenttep});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llHeaderOrderStatus, 3);
        sViewsWithIds.put(R.id.tvHeaderStatus, 4);
        sViewsWithIds.put(R.id.llHeaderToken, 5);
        sViewsWithIds.put(R.id.tvHeaderCollectionSlip, 6);
        sViewsWithIds.put(R.id.tvHeaderCollectionTime, 7);
        sViewsWithIds.put(R.id.tvHeaderPaymentMode, 8);
        sViewsWithIds.put(R.id.llHeaderRemark, 9);
        sViewsWithIds.put(R.id.tvHeaderRemarkForRider, 10);
        // The view with id rvTakeAwayDetails goes to slot 11 and is cast to ExpandableListView, so
        // the layout must declare that widget type for the cast to succeed.
        sViewsWithIds.put(R.id.rvTakeAwayDetails, 11);
        sViewsWithIds.put(R.id.llFooterDiscount, 12);
        sViewsWithIds.put(R.id.tvFooterDiscount, 13);
        sViewsWithIds.put(R.id.tvFooterDiscountPrice, 14);
        sViewsWithIds.put(R.id.llFooterGst, 15);
        sViewsWithIds.put(R.id.tvFooterDeliveryFee, 16);
        sViewsWithIds.put(R.id.llFooterSmallBasket, 17);
        sViewsWithIds.put(R.id.tvFooterSmallBasket, 18);
        sViewsWithIds.put(R.id.rlFooterTotal, 19);
        sViewsWithIds.put(R.id.tvFooterHistoryTotalPrice, 20);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final OrderDetailBaseBinding mboundView2;

    public CurrentOrderDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private CurrentOrderDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameters run footer rows first, then header rows, then the items
        // container from slot 1; passing slots out of this order would hand views to the wrong
        // parameters.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ExpandableListView) bindings[11]
            , (com.valberen.koufueat.views.CustomTextView) bindings[16]
            , (com.valberen.koufueat.views.CustomTextView) bindings[13]
            , (com.valberen.koufueat.views.CustomTextView) bindings[14]
            , (com.valberen.koufueat.views.CustomTextView) bindings[20]
            , (com.valberen.koufueat.views.CustomTextView) bindings[18]
            , (com.valberen.koufueat.views.CustomTextView) bindings[6]
            , (com.valberen.koufueat.views.CustomTextView) bindings[7]
            , (com.valberen.koufueat.views.CustomTextView) bindings[8]
            , (com.valberen.koufueat.views.CustomTextView) bindings[10]
            , (com.valberen.koufueat.views.CustomTextView) bindings[4]
            );
        // itemsLayout is assigned by the parent constructor from slot 1, so its tag can only be
        // cleared here, after super returns.
        this.itemsLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 2 holds a binding, not a view; setContainedBinding links it to this one for rebind
        // requests.
        this.mboundView2 = (OrderDetailBaseBinding) bindings[2];
        setContainedBinding(this.mboundView2);
        setRootTag(root);
        // Marks everything dirty so the first pass binds the nested layout too.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use; any nonzero value, including the all-bits-set
                // starting value, means work is pending.
                mDirtyFlags = 0x1L;
        }
        // The nested binding is invalidated before the rebind is scheduled, so the next pass
        // refreshes both.
        this.mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The own flag is checked first, then the nested binding; if either is pending, the whole
        // binding is pending.
        if (mboundView2.hasPendingBindings()) {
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
            // Clearing under the lock first means an invalidate arriving during the pass marks it
            // dirty again rather than being lost.
            mDirtyFlags = 0;
        }
        // The only work is flushing the nested binding.
        ViewDataBinding.executeBindingsOn(this.mboundView2);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
