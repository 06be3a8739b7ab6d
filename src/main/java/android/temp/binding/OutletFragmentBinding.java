package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

/**
 * Binding whose only mapped view is the fragment container in slot 1.
 */
public class OutletFragmentBinding extends FrameBinding {
   private static final ViewDataBinding.IncludedLayouts includes = null;
   private static final SparseIntArray viewIdMap = new SparseIntArray();
   private final ConstraintLayout boundView0;
   private long dirtyFlags;

   static {
      // view ids and their index in the bindings array
      viewIdMap.put(R.id.outlet_fragment_container, 1);
   }

   public OutletFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      // Two slots: 0 for the root and 1 for the container.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIdMap));
   }

   private OutletFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (FrameLayout)bindings[1]);
      // All bits are set here. invalidateAll() below lowers this to 1, which is still nonzero, so the binding
      // stays pending until executeBindings() runs.
      this.dirtyFlags = -1L;
      ConstraintLayout layout = (ConstraintLayout)bindings[0];
      this.boundView0 = layout;
      // Clears the tag on the inflated root before the root is passed to setRootTag.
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
         // Any nonzero value makes hasPendingBindings() return true until executeBindings() resets it.
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }
}
