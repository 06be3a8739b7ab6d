/*
 * Abstract data-binding base for a layout with two card views, two images, a linear layout and two
 * text views; it keeps the clBottom layout in the public field linerLayoutTax and passes the
 * binding component, root and local field count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardListBaseBinding extends ViewDataBinding {
  public final LinearLayout linerLayoutTax;

  protected CardListBaseBinding(Object bindingComponent, View root, int localFieldCount,
      CardView cardView, CardView cardView2, AppCompatImageView ivAmex,
      AppCompatImageView ivVisa, LinearLayout clBottom, AppCompatTextView textTitle,
      AppCompatTextView textVisa) {
    super(bindingComponent, root, localFieldCount);
    this.linerLayoutTax = clBottom;
  }
}
