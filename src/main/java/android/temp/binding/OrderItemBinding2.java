/*
 * Concrete binding for an order card layout with six mapped views and no variables or observable
 * fields. The public constructor has mapBindings fill a seven-slot array using viewIdMap. The
 * private one casts the slots and hands them to CardBinding, then keeps slot 0 as the root
 * ConstraintLayout in boundView0. dirtyFlags, locked on this, is the only mutable state:
 * invalidateAll() sets it and requests a rebind, and executeBindings() clears it.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class OrderItemBinding2 extends CardBinding {
   private static final ViewDataBinding.IncludedLayouts includes = null;
   private static final SparseIntArray viewIdMap = new SparseIntArray();
   private final ConstraintLayout boundView0;
   private long dirtyFlags;

   static {
      // view ids and their index in the bindings array
      viewIdMap.put(R.id.tvOrderOutletStall, 1);
      viewIdMap.put(R.id.ll_order_lay, 2);
      viewIdMap.put(R.id.customTextView9, 3);
      viewIdMap.put(R.id.tvDeliveryOrderId, 4);
      viewIdMap.put(R.id.customTextView10, 5);
      viewIdMap.put(R.id.textOrderStatus, 6);
   }

   public OrderItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdMap));
   }

   private OrderItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // R.id.ll_order_lay is mapped to 2 and that slot is cast to CardView, so the view with that
      // id must be a CardView in the layout or the cast throws ClassCastException.
      super(bindingComponent, root, 0, (AppCompatTextView)bindings[5], (AppCompatTextView)bindings[3], (CardView)bindings[2], (AppCompatTextView)bindings[6], (AppCompatTextView)bindings[4], (AppCompatTextView)bindings[1]);
      // Starts with every bit set; invalidateAll() at the end leaves it at 1, still pending.
      this.dirtyFlags = -1L;
      ConstraintLayout layout = (ConstraintLayout)bindings[0];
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
      // No variable id is recognised, so false is returned for each.
      return false;
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         // Clears every pending flag. The lock keeps this in step with hasPendingBindings() and invalidateAll().
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      // Reads under the lock that executeBindings() and invalidateAll() use.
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
         // Any nonzero value makes hasPendingBindings() return true until executeBindings() clears it.
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }
}
