/*
 * Abstract base for a layout with one profile image view; its constructor passes component, root
 * and field count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageOnlyBaseBinding extends ViewDataBinding {

    protected ImageOnlyBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivProfile
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
