/*
 * Abstract data-binding base for a layout with a button, an edit text, a plain view and a linear
 * layout; the constructor passes the binding component, root and local field count to
 * ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

public abstract class OtpBaseBinding extends ViewDataBinding {
    protected OtpBaseBinding(Object bindingComponent, View root, int localFieldCount,
            AppCompatButton appCompatButton, AppCompatEditText appCompatEditText, View view,
            LinearLayout linearLayout) {
        super(bindingComponent, root, localFieldCount);
    }
}
