/*
 * Abstract binding base whose constructor takes an image view and a text view alongside the root,
 * and forwards the component, root and local field count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding contract for image text layouts.
 */
public abstract class ImageTextBaseBinding extends ViewDataBinding {
    protected ImageTextBaseBinding(Object bindingComponent, View root, int localFieldCount,
        AppCompatImageView ivImage,
        AppCompatTextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
    }
}
