/*
 * Abstract data-binding base for a promotion card layout. Its constructor hands the component,
 * root and field count to ViewDataBinding and keeps the CardView argument in the public cardView
 * field.
 */
package android.temp.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardPromotionBinding extends ViewDataBinding {
   public final CardView cardView;

   protected CardPromotionBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, AppCompatImageView imageView, AppCompatTextView tvpromotionMessage, AppCompatTextView tvpromotionTitle) {
      super(_bindingComponent, _root, _localFieldCount);
      this.cardView = cardView;
   }
}
