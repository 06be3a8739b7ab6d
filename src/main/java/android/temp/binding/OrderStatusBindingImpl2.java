/*
 * Binds a layout of 43 views with no data variables: a NestedScrollView at slot 0, a
 * LinearLayoutCompat at slot 1, and 41 id'd views at slots 2 to 42. The public constructor has
 * mapBindings fill the 43-slot array. The private constructor casts every slot and hands each to
 * OrderStatusBinding2 exactly once, in that constructor's parameter order. It then clears the tags
 * on the views in slots 0 and 1, registers the root and marks the binding dirty. The dirty flag
 * only records whether executeBindings() has run since the last invalidateAll().
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valberen.koufueat.R;

public class OrderStatusBindingImpl2 extends OrderStatusBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Covers slots 2 to 42 only. Slots 0 and 1 have no entry here, yet the constructor still reads
     * them as the NestedScrollView and the LinearLayoutCompat.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 sets all bits, so hasPendingBindings() is true from construction until executeBindings() clears it.
     */
    private long mDirtyFlags = -1L;


    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llScroll, 2);
        sViewsWithIds.put(R.id.customTextView7, 3);
        sViewsWithIds.put(R.id.imgStatus, 4);
        sViewsWithIds.put(R.id.tvHeaderStatus, 5);
        sViewsWithIds.put(R.id.cardOrderStatus, 6);
        sViewsWithIds.put(R.id.tvHeaderQueueNo, 7);
        sViewsWithIds.put(R.id.llReadyInDetail, 8);
        sViewsWithIds.put(R.id.tvPreparationTime, 9);
        sViewsWithIds.put(R.id.cardOrderDetails, 10);
        sViewsWithIds.put(R.id.llHeaderToken, 11);
        sViewsWithIds.put(R.id.tvHeaderRestaurantName, 12);
        sViewsWithIds.put(R.id.tvHeaderCollectionTime, 13);
        sViewsWithIds.put(R.id.tvHeaderCollectionSlip, 14);
        sViewsWithIds.put(R.id.llGstRegNumber, 15);
        sViewsWithIds.put(R.id.tvHeaderGSTRegNo, 16);
        sViewsWithIds.put(R.id.gstRegNoDivider, 17);
        sViewsWithIds.put(R.id.tvHeaderPaymentMode, 18);
        sViewsWithIds.put(R.id.cvPaymentStatus, 19);
        sViewsWithIds.put(R.id.tvPaymentStatus, 20);
        sViewsWithIds.put(R.id.cardOrderSummary, 21);
        sViewsWithIds.put(R.id.rvTakeAwayDetails, 22);
        sViewsWithIds.put(R.id.llViewToHide, 23);
        sViewsWithIds.put(R.id.llSubTotal, 24);
        sViewsWithIds.put(R.id.tvSubTotalPrice, 25);
        sViewsWithIds.put(R.id.llGst, 26);
        sViewsWithIds.put(R.id.tvFooterGstDetail, 27);
        sViewsWithIds.put(R.id.tvFooterGstDetailPrice, 28);
        sViewsWithIds.put(R.id.llFooterDiscount, 29);
        sViewsWithIds.put(R.id.tvFooterDiscount, 30);
        sViewsWithIds.put(R.id.tvFooterDiscountPrice, 31);
        sViewsWithIds.put(R.id.llFooterDiscountCoupon, 32);
        sViewsWithIds.put(R.id.tvFooterDiscountCoupon, 33);
        sViewsWithIds.put(R.id.tvFooterDiscountPriceCoupon, 34);
        sViewsWithIds.put(R.id.rlFooterTotal, 35);
        sViewsWithIds.put(R.id.tvFooterHistoryTotalPrice, 36);
        sViewsWithIds.put(R.id.llPromotion, 37);
        sViewsWithIds.put(R.id.txtPromotionTitle, 38);
        sViewsWithIds.put(R.id.txtPromotionLink, 39);
        sViewsWithIds.put(R.id.llBottomBtn, 40);
        sViewsWithIds.put(R.id.btnEnquire, 41);
        sViewsWithIds.put(R.id.btnReOrder, 42);
    }

    public OrderStatusBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 43 is one more than the highest slot in sViewsWithIds, 42. A smaller count would give an
        // array too short for the constructor's read of bindings[42].
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 43,
                sIncludes, sViewsWithIds));
    }

    // This layout has no observable fields or variables.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so a caller setting a variable on this binding learns it was
        // not accepted.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears all bits under the same lock that hasPendingBindings() and invalidateAll() use.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value means pending. After invalidateAll() the value is 0x01, so this
            // returns true until executeBindings() runs.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x01L;
        }
        // requestRebind() asks the base class to schedule the pass that ends in executeBindings(),
        // which clears the flag.
        requestRebind();
    }

    private OrderStatusBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // Order follows OrderStatusBinding2's parameter list, not the slot numbers. For example,
        // its first two parameters, btnEnquire and btnReOrder, receive bindings[41] and
        // bindings[42], the slots that R.id.btnEnquire and R.id.btnReOrder map to. Each cast must
        // match the view's class in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[41]
                , (AppCompatButton) bindings[42]
                , (CardView) bindings[10]
                , (CardView) bindings[6]
                , (CardView) bindings[21]
                , (AppCompatTextView) bindings[3]
                , (CardView) bindings[19]
                , (View) bindings[17]
                , (AppCompatImageView) bindings[4]
                , (LinearLayoutCompat) bindings[40]
                , (LinearLayout) bindings[29]
                , (LinearLayout) bindings[32]
                , (LinearLayout) bindings[26]
                , (LinearLayout) bindings[15]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[37]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[2]
                , (LinearLayoutCompat) bindings[1]
                , (LinearLayout) bindings[24]
                , (View) bindings[23]
                , (LinearLayout) bindings[35]
                , (NestedScrollView) bindings[0]
                , (RecyclerView) bindings[22]
                , (AppCompatTextView) bindings[30]
                , (AppCompatTextView) bindings[33]
                , (AppCompatTextView) bindings[31]
                , (AppCompatTextView) bindings[34]
                , (AppCompatTextView) bindings[27]
                , (AppCompatTextView) bindings[28]
                , (AppCompatTextView) bindings[36]
                , (AppCompatTextView) bindings[14]
                , (AppCompatTextView) bindings[13]
                , (AppCompatTextView) bindings[16]
                , (AppCompatTextView) bindings[18]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[12]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[20]
                , (AppCompatTextView) bindings[9]
                , (AppCompatTextView) bindings[25]
                , (AppCompatTextView) bindings[39]
                , (AppCompatTextView) bindings[38]
        );
        // this.rootLayout and this.scrollView are the fields the superclass set from bindings[1]
        // and bindings[0], so they can only be read after super() returns.
        this.rootLayout.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // invalidateAll() comes last, once every view has been passed up and both tags have been cleared.
        invalidateAll();
    }

}
