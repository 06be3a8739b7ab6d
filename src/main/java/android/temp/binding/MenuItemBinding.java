/*
 * Concrete binding for a menu item card layout with no variables or observable fields. mapBindings
 * fills an eleven-slot array from root using viewIdMap. The private constructor casts each slot to
 * its view type and passes all eleven, root included, to ItemCardBinding. Unlike the sibling
 * bindings it keeps no boundView0 field and clears the tag of the inherited contentLayout instead.
 * dirtyFlags, guarded by synchronized(this), is set by invalidateAll(), cleared by
 * executeBindings() and tested by hasPendingBindings().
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

public class MenuItemBinding extends ItemCardBinding {
   private static final ViewDataBinding.IncludedLayouts includes = null;
   private static final SparseIntArray viewIdMap = new SparseIntArray();
   private long dirtyFlags;

   static {
      // view ids and their index in the bindings array
      viewIdMap.put(R.id.cardView3, 1);
      viewIdMap.put(R.id.ivMenuItemImage, 2);
      viewIdMap.put(R.id.rlIcons, 3);
      viewIdMap.put(R.id.textMenuItemName, 4);
      viewIdMap.put(R.id.llIcons, 5);
      viewIdMap.put(R.id.tvMenuPrice, 6);
      viewIdMap.put(R.id.tvMenuUPPrice, 7);
      viewIdMap.put(R.id.imgMenuItemSelected, 8);
      viewIdMap.put(R.id.txt_outlet_status, 9);
      viewIdMap.put(R.id.imgHealthyLogo, 10);
   }

   public MenuItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      // 11 is one past the largest index, 10 for R.id.imgHealthyLogo; a smaller count leaves no
      // slot for that view.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewIdMap));
   }

   private MenuItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot 0, the root, goes in seventh as a RelativeLayout, and slot 10 for R.id.imgHealthyLogo
      // comes second, so argument order follows the superclass parameters rather than the index.
      super(bindingComponent, root, 0, (CardView)bindings[1], (AppCompatImageView)bindings[10], (AppCompatImageView)bindings[8], (AppCompatImageView)bindings[2], (LinearLayout)bindings[5], (RelativeLayout)bindings[3], (RelativeLayout)bindings[0], (AppCompatTextView)bindings[4], (AppCompatTextView)bindings[6], (AppCompatTextView)bindings[7], (AppCompatTextView)bindings[9]);
      this.dirtyFlags = -1L;
      // Clears the contentLayout tag after mapBindings has run and before setRootTag ties this
      // binding to root.
      this.contentLayout.setTag((Object)null);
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
      // No variable id is accepted, so false is returned for each one.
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
         // Any nonzero value keeps hasPendingBindings() returning true until executeBindings() clears it.
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }
}
