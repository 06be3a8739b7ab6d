/*
 * An abstract ViewDataBinding base for the coupon detail layout. Its constructor accepts seven
 * views, from the apply button to the WebView, in parameter-name order.
 */
package android.temp.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class BaseCouponDetailBinding extends ViewDataBinding {

    // the views are handed in by the generated subclass but not kept here
    protected BaseCouponDetailBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            AppCompatButton btnApplyThisCoupon,

            AppCompatImageView ivCoupon,

            LinearLayout llBottom,
            AppCompatTextView tvDetailDescription,
            AppCompatTextView tvDetailTitle,
            View view1,
            WebView webview) {

        // CouponDetailBinding supplies 0 here, since its layout observes no fields or variables.
        super(bindingComponent, root, localFieldCount);
    }
}
