/*
 * Abstract data-binding base for a layout with a card logo image and three text views; the
 * constructor passes the component, root and local field count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class CardDetailsBinding extends ViewDataBinding {
   protected CardDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgCardLogo, AppCompatTextView txtCardNo, AppCompatTextView txtCardholderName, AppCompatTextView txtRemove) {
      super(_bindingComponent, _root, _localFieldCount);
   }
}
