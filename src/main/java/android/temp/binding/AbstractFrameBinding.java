/*
 * Abstract parent of FrameBinding2 that forwards construction to ViewDataBinding and exposes the
 * FrameLayout it receives as a public final field.
 */
package android.temp.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractFrameBinding extends ViewDataBinding {
    public final FrameLayout frameLayout;

    protected AbstractFrameBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
    }
}
