/*
 * Abstract base for a layout with a single text view; its constructor passes component, root and
 * local field count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBaseBinding extends ViewDataBinding {

    protected SingleTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView textview
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
