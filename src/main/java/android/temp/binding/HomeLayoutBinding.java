/*
 * Abstract ViewDataBinding subclass over a screen with a ViewPager, a RecyclerView, a custom
 * button, a custom text view and four LinearLayouts; its constructor forwards the component, root
 * and field count to the superclass.
 */
package android.temp.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valberen.koufueat.views.CustomButton;
import com.valberen.koufueat.views.CustomTextView;

public abstract class HomeLayoutBinding extends ViewDataBinding {

    /**
     * Subclasses must pass widgets in this positional order; the four LinearLayout arguments can
     * be swapped without a compile error.
     */
    protected HomeLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , CustomButton btnViewCart
        , LinearLayout llBottomCart
        , LinearLayout llBottomFilter
        , LinearLayout llCartTotal
        , ViewPager mainViewPager
        , CustomTextView textView11
        , RecyclerView viewPagerCountDots
        , LinearLayout viewUpperLine
        ) {
        super(bindingComponent, root, localFieldCount);
    }
}
