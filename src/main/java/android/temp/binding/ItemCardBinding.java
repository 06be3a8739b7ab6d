/*
 * Abstract binding for a store card with logo, bookmark and transit icons, name, description,
 * minimum amount and preparation-time texts, a minimum-delivery row, and closed and content
 * panels.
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

public abstract class ItemCardBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout contentLayout;

  protected ItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, AppCompatImageView ivBookmark, AppCompatImageView ivStoreLogo,
      AppCompatImageView ivStoreTransit, LinearLayout llMinDelivery,
      RelativeLayout rlStoreItemClose, RelativeLayout rlStoreItemContent,
      AppCompatTextView tvMinAmt, AppCompatTextView tvPrepTime,
      AppCompatTextView tvStoreDescription, AppCompatTextView tvStoreName) {
    super(_bindingComponent, _root, _localFieldCount);
    // The field named contentLayout holds the rlStoreItemContent panel, and it is the only view
    // from the constructor that callers can reach.
    this.contentLayout = rlStoreItemContent;
  }
}
