/*
 * Abstract ViewDataBinding subclass that passes the binding component, root view and local field
 * count to ViewDataBinding and keeps the CardView argument, the second of five views, in a public
 * final field.
 */
package android.temp.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractFrameCardBinding extends ViewDataBinding {

    protected AbstractFrameCardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout frameLayout
            , CardView mRoot
            , AppCompatImageView imageView
            , AppCompatTextView firstTextView
            , AppCompatTextView secondTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mRoot = mRoot;
    }

    /**
     * Holds the CardView argument, not the FrameLayout that precedes it.
     */
    public final CardView mRoot;
}
