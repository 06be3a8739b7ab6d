/*
 * Abstract data-binding base for a layout with three linear layouts and eleven text views; its
 * constructor passes the binding component, root and local field count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class DetailBaseBinding extends ViewDataBinding {

    protected DetailBaseBinding(Object bindingComponent, View root,
            int localFieldCount, LinearLayout linearLayout, LinearLayout linearLayout2,
            LinearLayout linearLayout4, AppCompatTextView appCompatTextView,
            AppCompatTextView appCompatTextView5, AppCompatTextView appCompatTextView6, AppCompatTextView appCompatTextView7,
            AppCompatTextView appCompatTextView8, AppCompatTextView appCompatTextView10, AppCompatTextView appCompatTextView11,
            AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView4,
            AppCompatTextView appCompatTextView9, AppCompatTextView appCompatTextView51) {
        // localFieldCount sets how many observable local fields ViewDataBinding tracks.
        super(bindingComponent, root, localFieldCount);
    }
}
