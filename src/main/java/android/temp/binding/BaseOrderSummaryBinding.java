/*
 * An abstract ViewDataBinding base for an order summary layout. Its constructor takes 29 views: a
 * card, three image views, two LinearLayouts, two RelativeLayouts and 21 numbered text views. It
 * forwards only the binding component, the root view and the observed-field count to
 * ViewDataBinding, so none of these views can be reached through this class.
 */
package android.temp.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Subclasses must line up their casts with this long, positional parameter list, in which
 * textView133 comes before textView45 and textView89 comes last.
 */
public abstract class BaseOrderSummaryBinding extends ViewDataBinding {

    // the views are handed in by the generated subclass but not kept here
    protected BaseOrderSummaryBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            CardView cardFulfillmentDetails,
            AppCompatImageView customImageView,
            AppCompatImageView driverImage,

            AppCompatImageView ivFullfillmentCart,

            LinearLayout llDeliveryCharge,
            LinearLayout llSubtotal,
            RelativeLayout rlCoupon,
            RelativeLayout rlLess,
            AppCompatTextView textView133,
            AppCompatTextView textView45,
            AppCompatTextView textView46,
            AppCompatTextView textView47,
            AppCompatTextView textView48,
            AppCompatTextView textView49,
            AppCompatTextView textView50,
            AppCompatTextView textView51,
            AppCompatTextView textView52,
            AppCompatTextView textView53,
            AppCompatTextView textView54,
            AppCompatTextView textView55,
            AppCompatTextView textView56,
            AppCompatTextView textView57,
            AppCompatTextView textView69,
            AppCompatTextView textView70,
            AppCompatTextView textView71,
            AppCompatTextView textView72,
            AppCompatTextView textView73,
            AppCompatTextView textView74,
            AppCompatTextView textView89) {

        // localFieldCount sizes the base class's per-field listener storage; it is the only number
        // passed on.
        super(bindingComponent, root, localFieldCount);
    }

}
