/*
 * Abstract ViewDataBinding subclass with no fields: its protected constructor takes a
 * CustomButton, a LinearLayout, a ProgressBar, a RecyclerView and two View arguments, and hands
 * the binding component, root view and local field count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valberen.koufueat.views.CustomButton;

public abstract class AbstractCustomButtonBinding extends ViewDataBinding {

    protected AbstractCustomButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CustomButton customButton
            , LinearLayout layout
            , ProgressBar progressBar
            , RecyclerView recyclerView
            , View firstView
            , View view
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
