/*
 * Abstract data-binding base for a layout with a button and a text label; its constructor passes
 * the component, root and local field count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonLabelBinding extends ViewDataBinding {
   protected ButtonLabelBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton btnOk, AppCompatTextView textLbl) {
      super(_bindingComponent, _root, _localFieldCount);
   }
}
