/*
 * Abstract binding base for a layout with an icon image and a text label; the subclass supplies
 * both views, and the component, root and field count go on to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBaseBinding2 extends ViewDataBinding {
  protected ImageTextBaseBinding2(Object bindingComponent, View root,
        int localFieldCount
        , androidx.appcompat.widget.AppCompatImageView rbIcon
        , androidx.appcompat.widget.AppCompatTextView textLabel
        ) {
    super(bindingComponent, root, localFieldCount);
  }
}
