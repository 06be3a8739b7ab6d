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
   private static final ViewDataBinding.d includes = null;
   private static final SparseIntArray viewIdMap = new SparseIntArray();
   private final ConstraintLayout boundView0;
   private long dirtyFlags;

   static {
      // view ids and their index in the bindings array
      viewIdMap.put(R.id.outlet_fragment_container, 1);
   }

   public OutletFragmentBinding(androidx.databinding.d bindingComponent, View root) {
      // Two slots: 0 for the root and 1 for the container.
      this(bindingComponent, root, t(bindingComponent, root, 2, includes, viewIdMap));
   }

   private OutletFragmentBinding(androidx.databinding.d bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (FrameLayout)bindings[1]);
      // All bits are set here. q() below lowers this to 1, which is still nonzero, so the binding
      // stays pending until g() runs.
      this.dirtyFlags = -1L;
      ConstraintLayout layout = (ConstraintLayout)bindings[0];
      this.boundView0 = layout;
      // Clears the tag on the inflated root before the root is passed to y.
      layout.setTag((Object)null);
      this.y(root);
      this.q();
   }

   @Override
   protected void g() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public boolean o() {
      synchronized(this) {
         if(this.dirtyFlags != 0L) {
            return true;
         }

         return false;
      }
   }

   @Override
   public void q() {
      synchronized(this) {
         // Any nonzero value makes o() return true until g() resets it.
         this.dirtyFlags = 1L;
      }

      this.w();
   }
}
