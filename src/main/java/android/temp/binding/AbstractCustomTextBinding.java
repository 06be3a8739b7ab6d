/*
 * Abstract ViewDataBinding subclass with no fields; its protected constructor takes an ImageView
 * and four CustomTextView arguments and passes the binding component, root view and local field
 * count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.views.CustomTextView;

public abstract class AbstractCustomTextBinding extends ViewDataBinding {

    protected AbstractCustomTextBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imageView
            , CustomTextView firstTextView
            , CustomTextView secondTextView
            , CustomTextView thirdTextView
            , CustomTextView view
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
