/*
 * Binds an item layout rooted at a LinearLayout that holds a CustomCheckbox, two LinearLayouts and
 * four AppCompatTextViews, with no data variables. mapBindings fills an eight-slot array, with the
 * root at slot 0 and the ids at slots 1 to 7. The private constructor casts each slot and passes
 * the views to the superclass in that constructor's parameter order, which differs from the slot
 * order. The dirty flag only records whether executeBindings() has run since invalidateAll().
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;
import com.valberen.koufueat.views.CustomCheckbox;

public class CartItemBindingImpl2 extends CheckoutItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers run from 1 to 7 in this map because slot 0 is reserved for the root, which is
     * why mapBindings is asked for 8 slots.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Set to -1, so every bit reads as dirty until executeBindings() runs.
     */
    private long mDirtyFlags = -1L;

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
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x01L;
        }
        requestRebind();
    }


    private final LinearLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cb_dining_choice, 1);
        sViewsWithIds.put(R.id.ll_edit_option, 2);
        sViewsWithIds.put(R.id.linearLayoutSelectedMenu, 3);
        sViewsWithIds.put(R.id.tvHistoryMenuItemName, 4);
        sViewsWithIds.put(R.id.tvMenuItemDec, 5);
        sViewsWithIds.put(R.id.tvMenuItemQuantity, 6);
        sViewsWithIds.put(R.id.textItemPrice, 7);
    }

    public CartItemBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8,
                sIncludes, sViewsWithIds));
    }

    private CartItemBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // Argument order follows the superclass constructor, not the slot numbers. For example,
        // bindings[7], the view under R.id.textItemPrice, goes fourth, ahead of bindings[4]. Each
        // cast must match the view's class, or construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (CustomCheckbox) bindings[1]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[2]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[6]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Once mapBindings has located the root by its tag, the tag is set back to null.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
