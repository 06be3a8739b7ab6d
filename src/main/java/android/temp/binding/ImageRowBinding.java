/*
 * Abstract base binding for a layout with an image view, a LinearLayout and a text view. It keeps
 * the LinearLayout as the public rootLayout and forwards the rest of its setup to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ImageRowBinding extends ViewDataBinding {
    protected ImageRowBinding(Object bindingComponent, View root, int localFieldCount
     , androidx.appcompat.widget.AppCompatImageView imgRestro, LinearLayout rootLayout, androidx.appcompat.widget.AppCompatTextView txtName) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }

    public final LinearLayout rootLayout;

}
