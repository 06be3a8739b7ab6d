/*
 * Concrete binding for a pending-delivery list layout with a RecyclerView and a plain View, and no
 * variables or observable fields. The public constructor has mapBindings fill a three-slot array
 * through viewIdMap. The private one casts the slots for RecyclerViewBinding and keeps slot 0 as
 * the root LinearLayout. dirtyFlags, guarded by synchronized(this), is the only changing state:
 * invalidateAll() sets it, executeBindings() clears it, and hasPendingBindings() reports it.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valberen.koufueat.R;

public class PendingDeliveryBinding extends RecyclerViewBinding {
   private static final ViewDataBinding.IncludedLayouts includes = null;
   private static final SparseIntArray viewIdMap = new SparseIntArray();
   private final LinearLayout boundView0;
   private long dirtyFlags;

   static {
      // view ids and their index in the bindings array
      viewIdMap.put(R.id.viewNoData, 1);
      viewIdMap.put(R.id.elvTakeAwatPendingDeliveryOrder, 2);
   }

   public PendingDeliveryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      // 3 slots: the root at 0 and the two mapped views at 1 and 2.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdMap));
   }

   private PendingDeliveryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // RecyclerViewBinding's first view parameter is the RecyclerView, so
      // R.id.elvTakeAwatPendingDeliveryOrder at index 2 is cast to RecyclerView and passed as
      // rvTakeAwayOrderHistory. The view at index 1 goes second as viewNoData.
      super(bindingComponent, root, 0, (RecyclerView)bindings[2], (View)bindings[1]);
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
         // Any nonzero value makes hasPendingBindings() return true until executeBindings() clears it.
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }
}
