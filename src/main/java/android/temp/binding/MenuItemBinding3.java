/*
 * Declares a binding type whose constructor receives nineteen views. None of them are kept in
 * fields: only the binding component, root and observed-field count reach ViewDataBinding, so a
 * subclass that needs a view must hold it itself.
 */
package android.temp.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class MenuItemBinding3 extends ViewDataBinding {

  /**
   * tvMenuMinusQuantity and txtMenuPlusQuantity are typed ImageView, so the views passed in those
   * two positions must be image views.
   */
  protected MenuItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnContinue, CardView cardView3, ConstraintLayout clBottom,
      ConstraintLayout constraintLayout1, AppCompatImageView imgHealthyLogo,
      AppCompatImageView ivMenuItemImage, LinearLayout llMenuOptions, LinearLayout llMenuQuantity,
      LinearLayout llTop, RelativeLayout rlMain, NestedScrollView scrollView,
      AppCompatTextView tVMenuUPPrice, Toolbar toolbar, AppCompatTextView tvMenuItemDec,
      AppCompatTextView tvMenuItemQuantity, ImageView tvMenuMinusQuantity,
      AppCompatTextView tvMenuPrice, AppCompatTextView tvTitle, ImageView txtMenuPlusQuantity) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
