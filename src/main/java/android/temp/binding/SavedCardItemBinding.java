/*
 * Concrete binding for a saved-card row with a logo image and three text views, and no variables
 * or observable fields. The public constructor has mapBindings fill a five-slot array from root
 * using viewIdMap. The private one casts each slot for ImageTextBinding and keeps slot 0 as the
 * root LinearLayout in boundView0. dirtyFlags, locked on this, is set by invalidateAll(), cleared
 * by executeBindings() and checked by hasPendingBindings().
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class SavedCardItemBinding extends ImageTextBinding {
   private static final ViewDataBinding.IncludedLayouts includes = null;
   private static final SparseIntArray viewIdMap = new SparseIntArray();
   private final LinearLayout boundView0;
   private long dirtyFlags;

   static {
      // view ids and their index in the bindings array
      viewIdMap.put(R.id.img_card_logo, 1);
      viewIdMap.put(R.id.txt_cardholder_name, 2);
      viewIdMap.put(R.id.txt_card_no, 3);
      viewIdMap.put(R.id.txt_remove, 4);
   }

   public SavedCardItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      // 5 leaves room for the root at 0 and the four mapped indices 1 to 4.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIdMap));
   }

   private SavedCardItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Arguments go logo, number, holder name, remove, so slots are read in the order 1, 3, 2, 4.
      // For example, R.id.txt_card_no at index 3 is the second argument.
      super(bindingComponent, root, 0, (ImageView)bindings[1], (AppCompatTextView)bindings[3], (AppCompatTextView)bindings[2], (AppCompatTextView)bindings[4]);
      // Every bit set at first; invalidateAll() below lowers it to 1, which still counts as
      // pending.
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
      // False for any id, since no variable is declared for this layout.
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
