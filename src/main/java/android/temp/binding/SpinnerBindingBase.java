/*
 * Abstract ViewDataBinding base whose constructor takes one text view and forwards the binding
 * component, root and local field count to the superclass.
 */
package android.temp.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class  SpinnerBindingBase extends ViewDataBinding {
    protected SpinnerBindingBase(Object bindingComponent, View root, int localFieldCount, AppCompatTextView tvSpinnerText) {
        super(bindingComponent, root, localFieldCount);
    }

}
