/*
 * Abstract data-binding base for a layout with an image, two linear layouts, a recycler view and a
 * text view. It exposes the first linear layout argument as the public field linerLayoutTax and
 * passes the binding component, root and local field count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBaseBinding extends ViewDataBinding {
    public final LinearLayout linerLayoutTax;

    protected ListBaseBinding(Object bindingComponent, View root, int localFieldCount,
            AppCompatImageView appCompatImageView, LinearLayout linearLayout,
            LinearLayout linearLayout2, RecyclerView recyclerView,
            AppCompatTextView appCompatTextView) {
        super(bindingComponent, root, localFieldCount);
        this.linerLayoutTax = linearLayout;
    }
}
