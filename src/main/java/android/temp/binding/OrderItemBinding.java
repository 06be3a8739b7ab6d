/*
 * Abstract binding for a current-order card with an image, a page-pointer icon, a title row, and
 * item and name texts inside a CardView.
 */
package android.temp.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class OrderItemBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout rootLayout;

  protected OrderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardViewCurrentOrders, AppCompatImageView imageViewCurrentOrders,
      AppCompatImageView imgPagePointer, LinearLayout layoutTitlePart, RelativeLayout rlProfile,
      AppCompatTextView textViewCurrentOrderItems, AppCompatTextView textViewCurrentOrderName) {
    super(_bindingComponent, _root, _localFieldCount);
    // rootLayout holds the rlProfile panel, not the binding's own root view, and it is the only
    // constructor view kept for callers.
    this.rootLayout = rlProfile;
  }
}
