/*
 * Concrete binding for a message dialog layout with a text label and an OK button, and no
 * variables or observable fields. mapBindings fills a three-slot array using viewIdMap, and slot 0
 * is read as the root LinearLayout. The private constructor passes the button and label up to
 * ButtonLabelBinding. A single dirtyFlags field, read and written under synchronized(this), tracks
 * whether executeBindings() is still owed after invalidateAll().
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class DialogMessageBinding extends ButtonLabelBinding {
   private static final ViewDataBinding.IncludedLayouts includes = null;
   private static final SparseIntArray viewIdMap = new SparseIntArray();
   private final LinearLayout boundView0;
   private long dirtyFlags;

   static {
      // view ids and their index in the bindings array
      viewIdMap.put(R.id.text_lbl, 1);
      viewIdMap.put(R.id.btnOk, 2);
   }

   public DialogMessageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      // 3 leaves room for the root at 0 and the two mapped ids at 1 and 2.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdMap));
   }

   private DialogMessageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Arguments go button then label, the reverse of index order: R.id.btnOk is at 2 and
      // R.id.text_lbl at 1.
      super(bindingComponent, root, 0, (AppCompatButton)bindings[2], (AppCompatTextView)bindings[1]);
      this.dirtyFlags = -1L;
      LinearLayout layout = (LinearLayout)bindings[0];
      this.boundView0 = layout;
      // The root's tag is cleared only after mapBindings has run over root, and setRootTag then
      // attaches this binding to root.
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
      // Returning false tells the caller the id was not accepted, whatever the id.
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
