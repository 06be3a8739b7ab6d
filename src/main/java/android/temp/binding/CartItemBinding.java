/*
 * Binds a layout rooted at a LinearLayout with six id-bearing children and no data variables. The
 * public constructor has mapBindings collect the views into a seven-slot array, and the private
 * constructor hands that array to AbstractCartItemBinding in the superclass's parameter order.
 * dirtyFlags records whether a rebind is pending: invalidateAll sets it and executeBindings clears
 * it, each under the instance lock.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;
import com.valberen.koufueat.views.CustomTextView;

public class CartItemBinding extends AbstractCartItemBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final LinearLayout root;
    /**
     * Nonzero while a rebind is pending; it holds -1 until the constructor's invalidateAll sets it
     * to 1.
     */
    private long dirtyFlags;

    public CartItemBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: slot 0 holds the root, and slots 1 to 6 hold the ids mapped in the static
        // block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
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

    /**
     * The layout has no expressions to evaluate, so a rebind only resets the pending flag to 0.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = 0L;
            this.dirtyFlags = dirtyFlags;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    private CartItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are picked by slot, not in slot order. The ImageView is slot 1, the instruction
        // LinearLayout is slot 5, and the last CustomTextView is slot 4.
        super(bindingComponent, root, 0, (ImageView)bindings[1], (LinearLayout)bindings[5], (CustomTextView)bindings[2], (CustomTextView)bindings[6], (CustomTextView)bindings[3], (CustomTextView)bindings[4]);
        this.dirtyFlags = -1L;
        this.root = (LinearLayout)bindings[0];
        // Clears the tag that mapBindings read on the root, then stores this binding on the root
        // as its root tag.
        this.root.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.ivHistoryTakeAway, 1);
        viewsWithIds.put(R.id.tvHistoryItemCount, 2);
        viewsWithIds.put(R.id.tvHistoryItemName, 3);
        viewsWithIds.put(R.id.tvHistoryItemNameDec, 4);
        viewsWithIds.put(R.id.llHistoryInstruction, 5);
        viewsWithIds.put(R.id.tvHistoryItemInstruction, 6);
    }
}
