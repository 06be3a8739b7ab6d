/*
 * Binds a LinearLayout root holding item name, option, instruction, quantity and price texts plus
 * discount, GST and GST registration rows, with no variables. mapBindings produces a 15-slot
 * array, and the private constructor passes slots 1 to 14 to DetailBaseBinding and keeps slot 0 as
 * the root. It then clears the root's tag, tags the root with this binding and requests one pass.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class OrderSummaryBinding extends DetailBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Each id maps to one slot from 1 to 14; for example tvFooterGstRegNumber goes to 14.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvHistoryMenuItemName, 1);
        sViewsWithIds.put(R.id.textItemOption, 2);
        sViewsWithIds.put(R.id.textItemInstruction, 3);
        sViewsWithIds.put(R.id.tvMenuItemQuantity, 4);
        sViewsWithIds.put(R.id.textItemPrice, 5);
        sViewsWithIds.put(R.id.llFooterDiscountDetail, 6);
        sViewsWithIds.put(R.id.tvFooterDiscountDetail, 7);
        sViewsWithIds.put(R.id.tvFooterDiscountPriceDetail, 8);
        sViewsWithIds.put(R.id.llGst, 9);
        sViewsWithIds.put(R.id.tvFooterGstDetail, 10);
        sViewsWithIds.put(R.id.tvFooterGstDetailPrice, 11);
        sViewsWithIds.put(R.id.llGstRegNumber, 12);
        sViewsWithIds.put(R.id.tvFooterGstReg, 13);
        sViewsWithIds.put(R.id.tvFooterGstRegNumber, 14);
    }
    // views
    @NonNull
    private final LinearLayout root;

    public OrderSummaryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root at 0 plus the 14 mapped ids; views that are absent stay null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private OrderSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base parameters: the three row layouts in slots 6, 9 and 12 come
        // first, and the item name in slot 1 is second to last.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[12]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[11]
            , (AppCompatTextView) bindings[13]
            , (AppCompatTextView) bindings[14]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[4]
            );
        this.root = (LinearLayout) bindings[0];
        // Removes the plain tag from the root before setRootTag stores this binding on it.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // This layout has no observable fields or variables.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is refused.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag to 0 is the whole pass, since there is nothing to write into the
            // views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
