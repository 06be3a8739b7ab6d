/*
 * A data binding for a promotion row with no variables or observable fields. The static table
 * gives each view id its slot in a seven-entry bindings array. The public constructor has
 * mapBindings fill that array from the root view, and the private one passes the slots, in the
 * superclass constructor's order, to the superclass. Its one piece of state is a dirty flag:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reads it, each under the instance lock.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class PromotionItemBinding extends OrderItemBinding {
   private static final ViewDataBinding.IncludedLayouts includes = null;
   private static final SparseIntArray viewIdMap = new SparseIntArray();
   private long dirtyFlags;

   static {
      // view ids and their index in the bindings array
      viewIdMap.put(R.id.cardView3, 1);
      viewIdMap.put(R.id.ivPromotionImage, 2);
      viewIdMap.put(R.id.llData, 3);
      viewIdMap.put(R.id.tvpromotionTitle, 4);
      viewIdMap.put(R.id.tvpromotionMessage, 5);
      viewIdMap.put(R.id.img_arrow, 6);
   }

   public PromotionItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      // 7 is the array size: slots 0 to 6, where 6 is the highest index in viewIdMap.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdMap));
   }

   private PromotionItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot 0 is not in viewIdMap; it is cast to RelativeLayout.
      super(bindingComponent, root, 0, (CardView)bindings[1], (AppCompatImageView)bindings[6], (AppCompatImageView)bindings[2], (LinearLayout)bindings[3], (RelativeLayout)bindings[0], (AppCompatTextView)bindings[5], (AppCompatTextView)bindings[4]);
      this.dirtyFlags = -1L;
      this.rootLayout.setTag((Object)null);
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
      return false;
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         // There are no views to update, so clearing the flag is all a pass does;
         // hasPendingBindings is false after it.
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         // Reads the flags under the same lock that executeBindings() and invalidateAll() use to write them.
         if(this.dirtyFlags != 0L) {
            return true;
         }

         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Marks the binding pending before requestRebind is called.
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }
}
