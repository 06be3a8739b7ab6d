/*
 * Abstract ViewDataBinding subclass whose protected constructor forwards the binding component,
 * root view and local field count and stores one of its nine view arguments, a LinearLayout, in a
 * public final field.
 */
package android.temp.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractRecyclerBinding2 extends ViewDataBinding {

    protected AbstractRecyclerBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatButton firstButton
            , AppCompatButton secondButton
            , LinearLayout firstLayout
            , LinearLayout mRoot
            , LinearLayout frameLayout
            , RecyclerView recyclerView
            , AppCompatTextView firstTextView
            , AppCompatTextView secondTextView
            , AppCompatTextView thirdTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mRoot = mRoot;
    }

    /**
     * Taken from the fourth view argument, the middle of three LinearLayout parameters, so a call
     * site that swaps them still compiles.
     */
    public final LinearLayout mRoot;
}
