/*
 * Abstract base binding whose constructor takes 43 views: buttons, cards, an image view, linear
 * layouts, two plain Views, a RecyclerView, a NestedScrollView and twenty AppCompatTextViews. It
 * keeps two of them as public fields, the LinearLayoutCompat rootLayout and the NestedScrollView
 * scrollView. The remaining setup goes to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class OrderStatusBinding2 extends ViewDataBinding {
    /**
     * Parameters are positional, and 20 of them are AppCompatTextView. A subclass that swaps two
     * same-typed views still compiles, so the names here are the only guide to order.
     */
    protected OrderStatusBinding2(Object bindingComponent, View root,  int localFieldCount
     , androidx.appcompat.widget.AppCompatButton btnEnquire, androidx.appcompat.widget.AppCompatButton btnReOrder, CardView cardOrderDetails, CardView cardOrderStatus, CardView cardOrderSummary, androidx.appcompat.widget.AppCompatTextView customTextView7, CardView cvPaymentStatus, View gstRegNoDivider, androidx.appcompat.widget.AppCompatImageView imgStatus, androidx.appcompat.widget.LinearLayoutCompat llBottomBtn, LinearLayout llFooterDiscount, LinearLayout llFooterDiscountCoupon, LinearLayout llGst, LinearLayout llGstRegNumber, LinearLayout llHeaderToken, LinearLayout llPromotion, LinearLayout llReadyInDetail, LinearLayout llScroll, androidx.appcompat.widget.LinearLayoutCompat rootLayout, LinearLayout llSubTotal, View llViewToHide, LinearLayout rlFooterTotal, androidx.core.widget.NestedScrollView scrollView, androidx.recyclerview.widget.RecyclerView rvTakeAwayDetails, AppCompatTextView tvFooterDiscount, AppCompatTextView tvFooterDiscountCoupon, AppCompatTextView tvFooterDiscountPrice, AppCompatTextView tvFooterDiscountPriceCoupon, AppCompatTextView tvFooterGstDetail, AppCompatTextView tvFooterGstDetailPrice, AppCompatTextView tvFooterHistoryTotalPrice, AppCompatTextView tvHeaderCollectionSlip, AppCompatTextView tvHeaderCollectionTime, AppCompatTextView tvHeaderGSTRegNo, AppCompatTextView tvHeaderPaymentMode, AppCompatTextView tvHeaderQueueNo, AppCompatTextView tvHeaderRestaurantName, AppCompatTextView tvHeaderStatus, AppCompatTextView tvPaymentStatus, AppCompatTextView tvPreparationTime, AppCompatTextView tvSubTotalPrice, AppCompatTextView txtPromotionLink, AppCompatTextView txtPromotionTitle) {
        super(bindingComponent, root, localFieldCount);
        // The subclass reads both of these fields right after super() returns to clear their tags,
        // so they must be assigned here.
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
    }

    public final LinearLayoutCompat rootLayout;
    public final NestedScrollView scrollView;

}
