/*
 * Abstract data-binding base for one layout. Its constructor takes a button, six edit texts, a
 * frame layout, an image, a relative layout, nine linear layouts, a recycler view, three spinners
 * and two text views. It passes the binding component, root view and local field count up to
 * ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CheckoutFormBaseBinding extends ViewDataBinding {
    protected CheckoutFormBaseBinding(Object bindingComponent, View root,
            int localFieldCount, AppCompatButton appCompatButton5, AppCompatEditText appCompatEditText,
            AppCompatEditText appCompatEditText2, AppCompatEditText appCompatEditText3,
            AppCompatEditText appCompatEditText4, AppCompatEditText appCompatEditText5,
            AppCompatEditText appCompatEditText6, FrameLayout frameLayout, AppCompatImageView ivCheck,
            RelativeLayout rlClickNCollect, LinearLayout rlDelivery,
            LinearLayout rlDivider, LinearLayout rlEmail, LinearLayout rlFlatnumber,
            LinearLayout rlMobile, LinearLayout rlPlaceOrder,
            LinearLayout rlPostcode, LinearLayout rlTown, LinearLayout rlUnitBuilding,
            RecyclerView rvItems,
            AppCompatSpinner spinner, AppCompatSpinner spinner2, AppCompatSpinner spinner5,
            AppCompatTextView textPlaceOrder, AppCompatTextView textView6) {
        // ViewDataBinding sizes its table of observed local fields from localFieldCount.
        super(bindingComponent, root, localFieldCount);
    }

}
