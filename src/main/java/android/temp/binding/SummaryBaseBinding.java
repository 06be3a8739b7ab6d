/*
 * Abstract data-binding base for one layout whose constructor takes three constraint layouts, a
 * card view, two compat linear layouts, a linear layout, an image and eleven text views. It passes
 * the binding component, root and local field count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SummaryBaseBinding extends ViewDataBinding {
    protected SummaryBaseBinding(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout clAdress,
            ConstraintLayout clDeliveryDetail,
            ConstraintLayout clTotal, AppCompatTextView headerLabel,
            AppCompatImageView iconTick, CardView cardView, LinearLayoutCompat linerLayoutCard,
            LinearLayoutCompat linerLayoutCard2, LinearLayout linerLayoutTax,
            AppCompatTextView rightFirstAmount, AppCompatTextView rightFirstAmount1,
            AppCompatTextView rightFirstAmount10, AppCompatTextView rightFirstAmount11,
            AppCompatTextView rightFirstAmount2, AppCompatTextView rightFirstAmount25,
            AppCompatTextView rightFirstAmount5, AppCompatTextView rightFirstAmount8,
            AppCompatTextView rightFirstAmount9,
            AppCompatTextView titleName) {
        // localFieldCount sizes the set of observable local fields that ViewDataBinding tracks for
        // this binding.
        super(bindingComponent, root, localFieldCount);
    }
}
