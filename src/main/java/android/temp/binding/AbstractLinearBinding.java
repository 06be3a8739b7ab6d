/*
 * Abstract parent of LinearBinding that only forwards component, root and field count to
 * ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractLinearBinding extends ViewDataBinding {
    protected AbstractLinearBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
