/*
 * Abstract ViewDataBinding subclass that declares no fields; its protected constructor takes
 * thirteen typed view arguments, from buttons and edit texts to a FloatingActionButton and
 * layouts, and passes the binding component, root view and local field count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class AbstractFabFormBinding extends ViewDataBinding {

    /**
     * The view parameters are typed, so a subclass reading them from an Object array must cast
     * each one; a wrong cast throws ClassCastException before this constructor runs.
     */
    protected AbstractFabFormBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatButton firstButton
            , AppCompatButton secondButton
            , CardView cardView
            , AppCompatEditText firstEditText
            , AppCompatEditText secondEditText
            , AppCompatEditText thirdEditText
            , FloatingActionButton floatingActionButton
            , AppCompatImageView imageView
            , LinearLayout firstLayout
            , LinearLayout secondLayout
            , LinearLayout thirdLayout
            , RelativeLayout relativeLayout
            , AppCompatTextView mRoot
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
