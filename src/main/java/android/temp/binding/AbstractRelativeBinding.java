/*
 * Abstract ViewDataBinding subtype taking a RelativeLayout, two image views and two text views.
 * Its constructor forwards component, root and observable field count to the superclass.
 */
package android.temp.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractRelativeBinding extends ViewDataBinding {
    protected AbstractRelativeBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivLogoImageDashBoard, AppCompatImageView ivProfileImageDashBoard, RelativeLayout rlProfileImageDashBoard, AppCompatTextView tvImageCharacterDashBoard, AppCompatTextView tvProfileNameDashBoard) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
