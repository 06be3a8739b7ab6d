/*
 * An abstract ViewDataBinding base for a checkbox list item. Its constructor takes ten views,
 * among them a CustomCheckbox and the address text views, and reduces the call to the three values
 * ViewDataBinding needs.
 */
package android.temp.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.views.CustomCheckbox;

public abstract class BaseCheckboxItemBinding extends ViewDataBinding {

    // the views are handed in by the generated subclass but not kept here
    protected BaseCheckboxItemBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            CustomCheckbox ivCheckboxTicked,

            ImageView ivDeliveryHome,
            ImageView ivEdit,
            ImageView ivSelfPickup,
            LinearLayout llMain,
            LinearLayout llText,
            AppCompatTextView tvAddress,
            AppCompatTextView tvAddressType,
            AppCompatTextView tvDistance,
            AppCompatTextView tvPostcode) {

        // Any subclass must pass its views in the declared order above, with ivCheckboxTicked
        // first and tvPostcode last.
        super(bindingComponent, root, localFieldCount);
    }
}
