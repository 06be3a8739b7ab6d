/*
 * Abstract base for a spinner row with an icon and a text view; its constructor passes component,
 * root and local field count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class SpinnerBaseBinding extends ViewDataBinding {

    protected SpinnerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView ivSpinner, AppCompatTextView tvSpinnerText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
