/*
 * Abstract data binding for a card layout with title, number, holder name, expiry and type text
 * views inside a CardView; the constructor forwards only the component, root and field count to
 * ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardBinding extends ViewDataBinding {

  protected CardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView cardTitle, AppCompatTextView cardNumber, CardView cardView,
      AppCompatTextView cardHolderName, AppCompatTextView cardExpiry, AppCompatTextView cardType) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
