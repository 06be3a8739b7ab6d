/*
 * Abstract base for an item row binding made of an image, a LinearLayout and three text views; the
 * constructor forwards the component, root and field count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRowBaseBinding extends ViewDataBinding {

    protected ItemRowBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView ivItem, LinearLayout ll, AppCompatTextView tvPrice, AppCompatTextView title
        , AppCompatTextView tvValue
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
