/*
 * Abstract binding for an order-details screen. It has header rows for status, token, collection
 * slip and time, payment mode and rider remark, an expandable list of items, and footer rows for
 * discount, fee, small-basket charge and total. Of all the views passed in, only the items
 * container is stored as a public field.
 */
package android.temp.binding;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.views.CustomTextView;

public abstract class CurrentOrderDetailsBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout itemsLayout;

  protected CurrentOrderDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llFooterDiscount, LinearLayout llFooterGst, LinearLayout llFooterSmallBasket,
      LinearLayout llHeaderOrderStatus, LinearLayout llHeaderRemark, LinearLayout llHeaderToken,
      LinearLayout itemsLayout, LinearLayout rlFooterTotal, ExpandableListView takeAwayDetails,
      CustomTextView tvFooterDeliveryFee, CustomTextView tvFooterDiscount,
      CustomTextView tvFooterDiscountPrice, CustomTextView tvFooterHistoryTotalPrice,
      CustomTextView tvFooterSmallBasket, CustomTextView tvHeaderCollectionSlip,
      CustomTextView tvHeaderCollectionTime, CustomTextView tvHeaderPaymentMode,
      CustomTextView tvHeaderRemarkForRider, CustomTextView tvHeaderStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    // itemsLayout is the container into which the implementation places the included order-detail
    // layout.
    this.itemsLayout = itemsLayout;
  }
}
