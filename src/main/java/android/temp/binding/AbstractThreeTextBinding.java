/*
 * Abstract ViewDataBinding subtype whose constructor forwards component, root and observable field
 * count to the superclass, and also receives three AppCompatTextView children.
 */
package android.temp.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractThreeTextBinding extends ViewDataBinding {
    protected AbstractThreeTextBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView tvGroupName, AppCompatTextView tvGroupNameDec, AppCompatTextView tvGroupValue) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
