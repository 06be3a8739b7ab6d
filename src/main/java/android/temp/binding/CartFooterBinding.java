/*
 * Concrete binding for a cart price footer layout with no variables or observable fields. A static
 * viewIdMap gives each view id an index, and the public constructor has mapBindings fill a
 * ten-slot array from root. The private constructor casts those slots into the superclass views.
 * The only mutable state is dirtyFlags, guarded by synchronized(this): invalidateAll() sets it and
 * calls requestRebind(), executeBindings() clears it, and hasPendingBindings() reports whether it
 * is nonzero.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class CartFooterBinding extends SummaryBinding {
   private static final ViewDataBinding.IncludedLayouts includes = null;
   private static final SparseIntArray viewIdMap = new SparseIntArray();
   private final LinearLayout boundView0;
   private long dirtyFlags;

   static {
      // view ids and their index in the bindings array
      viewIdMap.put(R.id.llFooterDiscount, 1);
      viewIdMap.put(R.id.tvFooterDiscount, 2);
      viewIdMap.put(R.id.tvFooterDiscountPrice, 3);
      viewIdMap.put(R.id.llFooterGst, 4);
      viewIdMap.put(R.id.tvFooterDeliveryFee, 5);
      viewIdMap.put(R.id.llFooterSmallBasket, 6);
      viewIdMap.put(R.id.tvFooterSmallBasket, 7);
      viewIdMap.put(R.id.rlFooterTotal, 8);
      viewIdMap.put(R.id.tvFooterHistoryTotalPrice, 9);
   }

   public CartFooterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      // The count 10 must exceed the largest index in viewIdMap, which is 9; an id added at index
      // 10 needs the count raised to 11.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewIdMap));
   }

   private CartFooterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Arguments follow the superclass parameter order, not index order. For example,
      // R.id.llFooterGst is mapped to 4, so bindings[4] becomes the second LinearLayout argument.
      super(bindingComponent, root, 0, (LinearLayout)bindings[1], (LinearLayout)bindings[4], (LinearLayout)bindings[6], (LinearLayout)bindings[8], (AppCompatTextView)bindings[5], (AppCompatTextView)bindings[2], (AppCompatTextView)bindings[3], (AppCompatTextView)bindings[9], (AppCompatTextView)bindings[7]);
      this.dirtyFlags = -1L;
      LinearLayout layout = (LinearLayout)bindings[0];
      this.boundView0 = layout;
      layout.setTag((Object)null);
      this.setRootTag(root);
      // invalidateAll() runs last, once boundView0 is set.
      this.invalidateAll();
   }

   // This layout has no observable fields or variables.
   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // No variable id is recognised, so false comes back for every id.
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
      // Reads under the same lock that executeBindings() and invalidateAll() write with.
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
         // Sets the pending flag under the lock that hasPendingBindings() reads with.
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }
}
