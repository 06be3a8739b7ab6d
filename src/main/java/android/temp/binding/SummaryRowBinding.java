/*
 * Abstract base binding that takes a View, a LinearLayout and a text view, keeps the LinearLayout
 * as the public rootLayout, and forwards the rest of its setup to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class SummaryRowBinding extends ViewDataBinding {
    protected SummaryRowBinding(Object bindingComponent, View root, int localFieldCount
     , View divider, LinearLayout rootLayout, androidx.appcompat.widget.AppCompatTextView txtTitle) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }

    public final LinearLayout rootLayout;

}
