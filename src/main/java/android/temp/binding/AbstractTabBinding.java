/*
 * Abstract ViewDataBinding subclass with no fields; its protected constructor takes a FrameLayout,
 * a TabLayout and a ViewPager and passes the binding component, root view and local field count
 * upward.
 */
package android.temp.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class AbstractTabBinding extends ViewDataBinding {

    protected AbstractTabBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout frameLayout
            , TabLayout tabLayout
            , ViewPager mRoot
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
