/*
 * Declares a binding type for a LinearLayout and two text views; only the LinearLayout is kept, as
 * public rootLayout.
 */
package android.temp.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleRowBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;

    protected SimpleRowBinding(final Object bindingComponent, final View root,
            final int localFieldCount,
            final LinearLayout rootLayout,
            final AppCompatTextView labelText,
            final AppCompatTextView valueText) {
        // ViewDataBinding receives the root view and field count first, since Java requires
        // super() before rootLayout can be assigned.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }
}
