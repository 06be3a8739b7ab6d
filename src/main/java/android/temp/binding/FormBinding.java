/*
 * Abstract base binding whose constructor accepts 29 views: nine AppCompatTextViews, six
 * LinearLayouts, four AppCompatImageViews, two each of CardView, RelativeLayout and
 * AppCompatEditText, and one each of AppCompatButton, LinearLayoutCompat, ConstraintLayout and
 * TextView. It forwards only the component, root and local field count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FormBinding extends ViewDataBinding {
    /**
     * Parameters are positional and many share a type. A subclass that passes two
     * AppCompatTextViews in swapped order still compiles, so the parameter names are the only
     * guide to which view goes where.
     */
    protected FormBinding(Object bindingComponent, View root, int localFieldCount
     , LinearLayout btnAdd, androidx.appcompat.widget.AppCompatButton btnClear, CardView cardViewDetails, CardView cardViewQuantity, androidx.appcompat.widget.AppCompatEditText editQuantity, androidx.appcompat.widget.AppCompatImageView minusImageView, androidx.appcompat.widget.AppCompatImageView plusImageView, androidx.appcompat.widget.AppCompatImageView topLayoutRight, androidx.appcompat.widget.AppCompatImageView topLayouttLeft, LinearLayout llSubTotal, LinearLayout llTotal1, androidx.appcompat.widget.LinearLayoutCompat priceLayout, LinearLayout rlAdd, LinearLayout rlClear, LinearLayout rlSubTotal, ConstraintLayout rootLayout, RelativeLayout rvMenu, RelativeLayout rvMenu1, androidx.appcompat.widget.AppCompatTextView txtDateAndTime, TextView txtDiscount, androidx.appcompat.widget.AppCompatEditText txtNotes, androidx.appcompat.widget.AppCompatTextView txtOtherAmountPrice, androidx.appcompat.widget.AppCompatTextView txtOtherOption, androidx.appcompat.widget.AppCompatTextView txtOtherQuantity, androidx.appcompat.widget.AppCompatTextView txtPrice, androidx.appcompat.widget.AppCompatTextView txtQuantity, androidx.appcompat.widget.AppCompatTextView txtSubTotalPrice, androidx.appcompat.widget.AppCompatTextView txtTotalPrice, androidx.appcompat.widget.AppCompatTextView textView) {
        super(bindingComponent, root, localFieldCount);
    }

}
