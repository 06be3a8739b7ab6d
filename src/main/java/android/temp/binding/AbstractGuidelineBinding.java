/*
 * Abstract ViewDataBinding subclass without fields; its protected constructor forwards the binding
 * component, root view and local field count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractGuidelineBinding extends ViewDataBinding {

    /**
     * Thirteen views follow the three base arguments; the first two share the Guideline type, so
     * swapping them at a call site would still compile.
     */
    protected AbstractGuidelineBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Guideline mRoot
            , Guideline frameLayout
            , AppCompatImageView firstImageView
            , AppCompatImageView secondImageView
            , LinearLayout firstLayout
            , LinearLayout secondLayout
            , AppCompatTextView firstTextView
            , AppCompatTextView secondTextView
            , AppCompatTextView thirdTextView
            , AppCompatTextView fourthTextView
            , AppCompatTextView fifthTextView
            , AppCompatTextView sixthTextView
            , View view
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
