/*
 * Abstract ViewDataBinding subclass: its protected constructor forwards the binding component,
 * root view and local field count to the superclass and keeps a CardView reference in a public
 * field.
 */
package android.temp.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractCardBinding extends ViewDataBinding {

    protected AbstractCardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CardView mRoot
            , AppCompatTextView firstTextView
            , AppCompatTextView secondTextView
            , AppCompatTextView thirdTextView
            , AppCompatTextView fourthTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Set after super returns; because the field is final, this is its only assignment.
        this.mRoot = mRoot;
    }

    public final CardView mRoot;
}
