/*
 * Binds a selected menu item layout rooted at a LinearLayout with ten id-bearing children and no
 * data variables. The public constructor has mapBindings build an 11-slot array from the static id
 * map. The private constructor casts each slot and hands the views to BaseCheckboxItemBinding in
 * its parameter order, then tags the root and schedules a rebind. invalidateAll sets dirtyFlags to
 * 1 and executeBindings resets it to 0, both inside synchronized blocks.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;
import com.valberen.koufueat.views.CustomCheckbox;

public class SelectedMenuItemBinding extends BaseCheckboxItemBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final LinearLayout root;
    private long dirtyFlags;

    public SelectedMenuItemBinding(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: the root is at 0, and the ten ids mapped in the static block are at 1 to
        // 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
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
     * With no expressions declared, a rebind only resets dirtyFlags to 0.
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

    private SelectedMenuItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The CustomCheckbox is slot 1, and the three ImageViews are slots 7, 9 and 6 in that
        // order. The LinearLayouts are slots 3 and 2, and the text views are slots 10, 4, 5 and 8.
        // A view in a slot whose type differs from its cast throws ClassCastException.
        super(bindingComponent, root, 0, (CustomCheckbox)bindings[1], (ImageView)bindings[7], (ImageView)bindings[9], (ImageView)bindings[6], (LinearLayout)bindings[3], (LinearLayout)bindings[2], (AppCompatTextView)bindings[10], (AppCompatTextView)bindings[4], (AppCompatTextView)bindings[5], (AppCompatTextView)bindings[8]);
        // -1 keeps the binding dirty until invalidateAll sets the flag to 1.
        this.dirtyFlags = -1L;
        this.root = (LinearLayout)bindings[0];
        this.root.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        includes = null;
        // Keys are layout view ids, and values are the slots that the constructor's casts read.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.cb_dining_choice, 1);
        viewsWithIds.put(R.id.ll_edit_option, 2);
        viewsWithIds.put(R.id.linearLayoutSelectedMenu, 3);
        viewsWithIds.put(R.id.tvHistoryMenuItemName, 4);
        viewsWithIds.put(R.id.tvMenuItemDec, 5);
        viewsWithIds.put(R.id.img_dining_choice, 6);
        viewsWithIds.put(R.id.imageViewEdit, 7);
        viewsWithIds.put(R.id.tvMenuItemQuantity, 8);
        viewsWithIds.put(R.id.imgDelete, 9);
        viewsWithIds.put(R.id.textItemPrice, 10);
    }
}
