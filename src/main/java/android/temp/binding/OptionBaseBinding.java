/*
 * Abstract binding base for an option row with an icon, a radio button, a label and a value text
 * inside a relative layout. Subclasses pass those views in this parameter order, and the
 * constructor forwards the component, root and field count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class OptionBaseBinding extends ViewDataBinding {
  protected OptionBaseBinding(Object bindingComponent, View root,
        int localFieldCount
        , androidx.appcompat.widget.AppCompatImageView ivIcon
        , androidx.appcompat.widget.AppCompatRadioButton rbIcon
        , RelativeLayout rootLayout
        , androidx.appcompat.widget.AppCompatTextView textLabel
        , androidx.appcompat.widget.AppCompatTextView textValue
        ) {
    super(bindingComponent, root, localFieldCount);
  }
}
