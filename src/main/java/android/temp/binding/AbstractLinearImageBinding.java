/*
 * Abstract ViewDataBinding subtype whose constructor forwards component, root and field count to
 * the superclass. It stores its LinearLayout argument in the public final linearLayout field, so
 * callers can reach that view directly.
 */
package android.temp.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractLinearImageBinding extends ViewDataBinding {
    public final LinearLayout linearLayout;

    protected AbstractLinearImageBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivDashBoardImage, LinearLayout linearLayout, AppCompatTextView tvDashBoardText, View viewDashBoardEven, View viewDashBoardOdd) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linearLayout = linearLayout;
    }
}
