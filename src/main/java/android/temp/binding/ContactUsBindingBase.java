/*
 * Abstract ViewDataBinding base: the constructor passes the binding component, root and local
 * field count to the superclass and exposes the given layout as the public root field.
 */
package android.temp.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

public abstract class  ContactUsBindingBase extends ViewDataBinding {
    @NonNull
    public final LinearLayout root;

    protected ContactUsBindingBase(Object bindingComponent, View root, int localFieldCount, AppCompatButton button, AppCompatEditText firstEditText, AppCompatEditText secondEditText, LinearLayout layout, View otherView) {
        super(bindingComponent, root, localFieldCount);
        // Holds the layout argument, not the View root.
        this.root = layout;
    }

}
