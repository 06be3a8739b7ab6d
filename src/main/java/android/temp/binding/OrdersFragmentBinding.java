/*
 * Concrete binding for an orders screen built from a TabLayout, a ViewPager and a FrameLayout
 * container, with no variables or observable fields. mapBindings fills a four-slot array through
 * viewIdMap. The private constructor casts the slots for OrderTabsBinding and keeps the root
 * LinearLayout from slot 0. The dirtyFlags field, guarded by synchronized(this), is set by
 * invalidateAll(), cleared by executeBindings() and checked by hasPendingBindings().
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.valberen.koufueat.R;

public class OrdersFragmentBinding extends OrderTabsBinding {
   private static final ViewDataBinding.IncludedLayouts includes = null;
   private static final SparseIntArray viewIdMap = new SparseIntArray();
   private final LinearLayout boundView0;
   private long dirtyFlags;

   static {
      // view ids and their index in the bindings array
      viewIdMap.put(R.id.tlOrder, 1);
      viewIdMap.put(R.id.vpOrder, 2);
      viewIdMap.put(R.id.orders_fragment_container, 3);
   }

   public OrdersFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      // 4 covers the root in slot 0 plus the three mapped indices 1 to 3.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdMap));
   }

   private OrdersFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // OrderTabsBinding takes the container, tabs and pager, so the slots are read in the order
      // 3, 1, 2. For example, R.id.orders_fragment_container at index 3 goes first.
      super(bindingComponent, root, 0, (FrameLayout)bindings[3], (TabLayout)bindings[1], (ViewPager)bindings[2]);
      this.dirtyFlags = -1L;
      LinearLayout layout = (LinearLayout)bindings[0];
      this.boundView0 = layout;
      layout.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   // This layout has no observable fields or variables.
   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // No variable id is recognised, so false is returned for every id.
      return false;
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if(this.dirtyFlags != 0L) {
            return true;
         }

         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Marks the binding pending until executeBindings() clears the flags.
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }
}
