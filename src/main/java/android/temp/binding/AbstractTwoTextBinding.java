/*
 * Abstract ViewDataBinding subclass with no fields, whose protected constructor takes two
 * AppCompatTextView arguments and passes the binding component, root view and field count upward.
 */
package android.temp.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractTwoTextBinding extends ViewDataBinding {

    protected AbstractTwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatTextView firstTextView
            , AppCompatTextView mRoot
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
