/*
 * Abstract ViewDataBinding subclass with no fields; besides the binding component, root view and
 * local field count that it passes upward, its protected constructor takes one FrameLayout.
 */
package android.temp.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractFrameBinding2 extends ViewDataBinding {

    protected AbstractFrameBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout mRoot
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
