/*
 * Abstract binding base whose constructor takes seven text views, a linear layout and a card view
 * alongside the root, and forwards the component, root and local field count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class SummaryCardBaseBinding extends ViewDataBinding {
    protected SummaryCardBaseBinding(Object bindingComponent, View root, int localFieldCount,
        AppCompatTextView summaryPromotionCode,
        AppCompatTextView summaryVoucherCode,
        AppCompatTextView ctvDiscountedPrice,
        LinearLayout llPriceGroup,
        CardView secondLayout,
        AppCompatTextView tvNetPrice,
        AppCompatTextView tvPromotionCode,
        AppCompatTextView tvPromotionDiscAmt,
        AppCompatTextView tvVoucherCode) {
        super(bindingComponent, root, localFieldCount);
    }
}
