/*
 * Abstract ViewDataBinding subclass with no fields; its protected constructor takes two
 * LinearLayout and four AppCompatTextView arguments and forwards the binding component, root view
 * and local field count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractTextPairBinding extends ViewDataBinding {

    protected AbstractTextPairBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout firstLayout
            , LinearLayout secondLayout
            , AppCompatTextView firstTextView
            , AppCompatTextView secondTextView
            , AppCompatTextView thirdTextView
            , AppCompatTextView mRoot
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
