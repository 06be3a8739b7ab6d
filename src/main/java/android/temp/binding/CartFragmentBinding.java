package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;
import com.valberen.koufueat.infiniteviewpager.LoopingViewPager;

/**
 * Binding for the cart screen with one included layout. Its dirty state and the included binding's
 * are kept in step by executeBindings(), hasPendingBindings() and invalidateAll().
 */
public class CartFragmentBinding extends CarouselBinding {
   private static final ViewDataBinding.IncludedLayouts includes;
   private static final SparseIntArray viewIdMap;
   private final RelativeLayout boundView0;
   private long dirtyFlags;

   static {
      // Slots 1 and 3 are filled from this table, not from viewIdMap. Slot 1 is passed below as
      // the RelativeLayout and slot 3 as the FormBindingBase.
      includes = new ViewDataBinding.IncludedLayouts(10);
      includes.setIncludes(1, new String[]{"bottom_cart_price_layout"}, new int[]{3}, new int[]{R.layout.bottom_cart_price_layout});
      // view ids and their index in the bindings array
      viewIdMap = new SparseIntArray();
      viewIdMap.put(R.id.viewNoData, 2);
      viewIdMap.put(R.id.vpOrder, 4);
      viewIdMap.put(R.id.ivStoreList, 5);
      viewIdMap.put(R.id.viewTitleDivider, 6);
      viewIdMap.put(R.id.llSnackbar, 7);
      viewIdMap.put(R.id.tvSnackBarMessage, 8);
      viewIdMap.put(R.id.tvSnackBarMore, 9);
   }

   public CartFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      // Ten slots cover indices 0 to 9. Raising any index in the tables above means raising this
      // count too.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewIdMap));
   }

   private CartFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 1, (AppCompatImageView)bindings[5], (LinearLayout)bindings[7], (FormBindingBase)bindings[3], (RelativeLayout)bindings[1], (AppCompatTextView)bindings[8], (AppCompatTextView)bindings[9], (View)bindings[2], (View)bindings[6], (LoopingViewPager)bindings[4]);
      this.dirtyFlags = -1L;
      RelativeLayout layout = (RelativeLayout)bindings[0];
      this.boundView0 = layout;
      layout.setTag((Object)null);
      // The included binding goes to setContainedBinding before the root goes to setRootTag. invalidateAll() comes last, after every
      // field above is assigned.
      this.setContainedBinding(this.includedToolbar);
      this.bottomBar.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   // No variables; the one local field is never registered, so no field change arrives here.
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

      // Own flags are cleared under the lock, but the lock is released before the included binding
      // is passed on.
      executeBindingsOn(this.includedToolbar);
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if(this.dirtyFlags != 0L) {
            return true;
         }
      }

      // A pending change in the included layout alone makes this return true, even when own flags
      // are 0.
      if(this.includedToolbar.hasPendingBindings()) {
         return true;
      }

      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // The value 2 sets bit 1 only. This class passes 1 as the local field count, where its
         // siblings pass 0.
         this.dirtyFlags = 2L;
      }

      // The included binding is marked too, so hasPendingBindings() on either one reports pending.
      this.includedToolbar.invalidateAll();
      this.requestRebind();
   }
}
