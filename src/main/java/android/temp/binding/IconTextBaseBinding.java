/*
 * Abstract data-binding base for a layout with one image view and one text view; its constructor
 * passes the binding component, root and local field count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class IconTextBaseBinding extends ViewDataBinding {

    protected IconTextBaseBinding(Object bindingComponent, View root,
            int localFieldCount, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView) {
        super(bindingComponent, root, localFieldCount);
    }
}
