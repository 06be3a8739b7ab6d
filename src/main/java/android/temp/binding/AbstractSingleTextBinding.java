/*
 * Abstract ViewDataBinding subtype whose constructor forwards component, root and observable field
 * count to the superclass, and also receives a single AppCompatTextView.
 */
package android.temp.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractSingleTextBinding extends ViewDataBinding {
    protected AbstractSingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView tvDashBoardTitle) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
