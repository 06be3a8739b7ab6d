/*
 * Declares a binding type whose constructor accepts a CustomRadioButton and a text view but keeps
 * neither, handing only the binding component, root and observed-field count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.views.CustomRadioButton;

public abstract class RadioOptionBinding extends ViewDataBinding {
    protected RadioOptionBinding(final Object bindingComponent, final View root,
            final int localFieldCount,
            final CustomRadioButton optionButton,
            final AppCompatTextView descriptionText) {
        super(bindingComponent, root, localFieldCount);
    }
}
