/*
 * Abstract ViewDataBinding subtype whose constructor forwards component, root and observable field
 * count to the superclass, and also receives one AppCompatImageView and two AppCompatTextView
 * children.
 */
package android.temp.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractImageTextBinding extends ViewDataBinding {
    protected AbstractImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivSocialImage, AppCompatTextView tvSocialMediaHeader, AppCompatTextView tvSocialMediaText) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
