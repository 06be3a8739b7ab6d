/*
 * Abstract binding for an order summary with discount, llFooterGst, small-basket and total rows,
 * plus texts for the discount, history total, small-basket price, collection label and total
 * price; the constructor forwards only the component, root and field count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class SummaryBinding extends ViewDataBinding {

  protected SummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llFooterDiscount, LinearLayout llFooterGst, LinearLayout llFooterSmallBasket,
      LinearLayout llTotal, AppCompatTextView tvFooterDiscountPrice,
      AppCompatTextView tvFooterHistoryTotalPrice, AppCompatTextView tvFooterSmallBasketPrice,
      AppCompatTextView tvTotalCollectionText, AppCompatTextView tvTotalPrice) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
