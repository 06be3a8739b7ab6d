/*
 * Abstract base binding for a restaurant header layout; its constructor forwards only the binding
 * component, root view and local field count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class BaseRestaurantHeaderBinding extends ViewDataBinding {
    protected BaseRestaurantHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView tvHeaderRestaurantName) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
