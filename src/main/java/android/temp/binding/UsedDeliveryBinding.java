/*
 * Concrete binding for a layout holding an ExpandableListView and a plain View, with no variables
 * or observable fields. mapBindings fills a three-slot array using viewIdMap. The private
 * constructor casts the slots for ExpandableListBinding and keeps slot 0 as the root
 * ConstraintLayout. dirtyFlags, guarded by synchronized(this), is set by invalidateAll(), cleared
 * by executeBindings() and tested by hasPendingBindings().
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class UsedDeliveryBinding extends ExpandableListBinding {
   private static final ViewDataBinding.IncludedLayouts includes = null;
   private static final SparseIntArray viewIdMap = new SparseIntArray();
   private final ConstraintLayout boundView0;
   private long dirtyFlags;

   static {
      // view ids and their index in the bindings array
      viewIdMap.put(R.id.viewNoDataDelivery, 1);
      viewIdMap.put(R.id.elvUsed, 2);
   }

   public UsedDeliveryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdMap));
   }

   private UsedDeliveryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // ExpandableListBinding expects the list first, so R.id.elvUsed at index 2 precedes
      // R.id.viewNoDataDelivery at index 1. R.id.elvUsed must be an ExpandableListView, or the
      // cast throws ClassCastException.
      super(bindingComponent, root, 0, (ExpandableListView)bindings[2], (View)bindings[1]);
      // -1L marks all bits dirty; invalidateAll() below overwrites it with 1, which still counts
      // as pending.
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
         // Any nonzero value keeps hasPendingBindings() returning true until executeBindings() resets it.
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }
}
