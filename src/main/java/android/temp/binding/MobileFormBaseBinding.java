/*
 * Abstract data-binding base for a layout with a button, a text view, an edit text and a plain
 * view; its constructor hands the binding component, root and local field count to
 * ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class MobileFormBaseBinding extends ViewDataBinding {

    protected MobileFormBaseBinding(Object bindingComponent, View root, int localFieldCount,
            AppCompatButton button, AppCompatTextView textView, AppCompatEditText editText, View view) {
        super(bindingComponent, root, localFieldCount);
    }

}
