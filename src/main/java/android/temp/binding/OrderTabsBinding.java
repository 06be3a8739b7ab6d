/*
 * Abstract data-binding base for a layout with a FrameLayout container, a TabLayout and a
 * ViewPager; its constructor passes the component, root and field count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class OrderTabsBinding extends ViewDataBinding {
   protected OrderTabsBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout ordersFragmentContainer, TabLayout tlOrder, ViewPager vpOrder) {
      super(_bindingComponent, _root, _localFieldCount);
   }
}
