/*
 * Abstract data-binding base for a layout with a linear layout and a text view; it exposes the
 * linear layout as the public field linerLayoutTax and passes the binding component, root and
 * local field count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBaseBinding extends ViewDataBinding {
    public final LinearLayout linerLayoutTax;

    protected TitleBaseBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout linearLayout, AppCompatTextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.linerLayoutTax = linearLayout;
    }
}
