/*
 * Abstract ViewDataBinding subclass for a layout with bottom navigation, a FrameLayout container
 * and an included layout whose binding it keeps in a public field.
 */
package android.temp.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class MainLayoutBinding extends ViewDataBinding {

    /**
     * Set once in the constructor; callers reach the included layout's views through this field.
     */
    public final ProfileBaseBinding includedBinding;

    protected MainLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , BottomNavigationView bottomNavigationView
        , FrameLayout containerFrameLayout
        , ProfileBaseBinding includedBinding
        ) {
        super(bindingComponent, root, localFieldCount);
        this.includedBinding = includedBinding;
    }
}
