/*
 * Abstract data-binding base for a layout with an image, a plain View and two text views; its
 * constructor passes the component, root and local field count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding2 extends ViewDataBinding {
   protected ImageTextBinding2(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView imgPayment, View layoutImage, TextView textPaymentType, AppCompatTextView textPaymentTypeTitle) {
      super(_bindingComponent, _root, _localFieldCount);
   }
}
