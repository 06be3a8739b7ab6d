/*
 * Concrete binding for a layout with a card, a ConstraintLayout, a LinearLayout and ten text
 * views, and no variables. The constructor maps the tree into a fourteen-slot array, passes slots
 * 1 to 13 to ItemRowBinding, keeps slot 0 as the root LinearLayout, records itself on the root and
 * marks itself dirty. The dirty flag is the only mutable state, and each method reads or writes it
 * only inside synchronized (this).
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class OrderHistoryItemBindingImpl extends ItemRowBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Thirteen ids fill slots 1 to 13; slot 0, the root, needs no entry.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_order_lay, 1);
        sViewsWithIds.put(R.id.constraintLayout5, 2);
        sViewsWithIds.put(R.id.customTextView6, 3);
        sViewsWithIds.put(R.id.tvHistoryOrderNo, 4);
        sViewsWithIds.put(R.id.tvStoreStallName, 5);
        sViewsWithIds.put(R.id.textMenuItemName, 6);
        sViewsWithIds.put(R.id.llReadyin, 7);
        sViewsWithIds.put(R.id.txt_ready_in, 8);
        sViewsWithIds.put(R.id.textPreparationTime, 9);
        sViewsWithIds.put(R.id.customTextView7, 10);
        sViewsWithIds.put(R.id.textOrderStatus, 11);
        sViewsWithIds.put(R.id.txtOrderNo, 12);
        sViewsWithIds.put(R.id.tvHeaderCollectionSlipHistory, 13);
    }
    // views
    private final LinearLayout mboundView0;

    public OrderHistoryItemBindingImpl(androidx.databinding.DataBindingComponent ncomponent, View nroot) {
        // The count 14 is slot 0 plus the thirteen ids, one more than the highest slot used above.
        this(ncomponent, nroot, ViewDataBinding.mapBindings(ncomponent, nroot, 14, sIncludes, sViewsWithIds));
    }
    private OrderHistoryItemBindingImpl(androidx.databinding.DataBindingComponent ncomponent, View nroot, Object[] nbindings) {

        // ItemRowBinding takes the views in its own order, so the slots arrive as 2, 3, 10, 1, 7,
        // 6, 11, 9, 13, 4, 5, 12, 8. Ten of them are AppCompatTextView, so two swapped text-view
        // slots pass every cast.
        super(ncomponent, nroot, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) nbindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) nbindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) nbindings[10]
            , (androidx.cardview.widget.CardView) nbindings[1]
            , (android.widget.LinearLayout) nbindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) nbindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) nbindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) nbindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) nbindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) nbindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) nbindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) nbindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) nbindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) nbindings[0];
        this.mboundView0.setTag(null);
        setRootTag(nroot);
        // Replaces the all-ones value left by the dirtyFlags initializer with 0x1, then requests
        // the first rebind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only bit 0 is ever set here. requestRebind() is called outside the lock.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }

        requestRebind();
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffl;

    /**
     * Zeroes all bits, so hasPendingBindings() is false until the next invalidateAll().
     */
    // This layout has no observable fields or variables.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no observable change marks this binding dirty; only invalidateAll()
        // sets the flag.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resets the flag but writes no view, so a rebind only turns hasPendingBindings() back
            // to false.
            dirtyFlags = 0x0;
        }
    }
}
