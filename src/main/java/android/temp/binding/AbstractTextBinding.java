/*
 * Abstract ViewDataBinding subtype taking one AppCompatTextView after the component, root and
 * field count it forwards to the superclass.
 */
package android.temp.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractTextBinding extends ViewDataBinding {
    protected AbstractTextBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView tvDashBoardText) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
