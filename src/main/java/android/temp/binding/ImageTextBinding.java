/*
 * Abstract binding for a layout with an error image, hint and title text views and a submit-review
 * text; the constructor forwards only the component, root and field count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {

  protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageError, AppCompatTextView textHint, AppCompatTextView textTitle,
      AppCompatTextView txtSubmitReview) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
