/*
 * Abstract data-binding base for a layout with one text label; its constructor passes the
 * component, root and field count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TextLabelBinding extends ViewDataBinding {
   protected TextLabelBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView textLbl) {
      super(_bindingComponent, _root, _localFieldCount);
   }
}
