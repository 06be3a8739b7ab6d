/*
 * Abstract base that keeps three of its four constructor views as public fields, so subclasses and
 * callers can reach the drawer, the navigation view and the nested title-bar binding.
 */
package android.temp.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

/**
 * Base binding contract for drawer navigation layouts.
 */
public abstract class DrawerBaseBinding extends ViewDataBinding {
    public final DrawerLayout drawerLayout;
    public final NavigationView navigationView;
    /**
     * A nested binding, not a view; MainDrawerBinding registers it as contained and drives its
     * rebinds.
     */
    public final ProfileBaseBinding titleBar;

    protected DrawerBaseBinding(Object bindingComponent, View root, int localFieldCount,
        DrawerLayout drawerLayout,
        FrameLayout fragmentContainer,
        NavigationView navigationView,
        ProfileBaseBinding titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.drawerLayout = drawerLayout;
        this.navigationView = navigationView;
        this.titleBar = titleBar;
    }
}
