/*
 * Abstract data-binding base for a cart footer layout. Its constructor takes the component, root,
 * a field count and thirteen views: four LinearLayouts and nine AppCompatTextViews. It passes the
 * first three arguments to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class CartSummaryBinding extends ViewDataBinding {
   protected CartSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView appCompatTextView5, LinearLayout llFooterDiscount, LinearLayout llFooterGst, LinearLayout llFooterSmallBasket, LinearLayout rlFooterTotal, AppCompatTextView tvFooterDeliveryFee, AppCompatTextView tvFooterDiscount, AppCompatTextView tvFooterDiscountPrice, AppCompatTextView tvFooterHistoryTotalPrice, AppCompatTextView tvFooterSmallBasket, AppCompatTextView tvHistoryTotalLbl, AppCompatTextView tvSmallBasketLbl, AppCompatTextView tvTopUpFooterHistoryTotalPrice) {
      super(_bindingComponent, _root, _localFieldCount);
   }
}
