/*
 * Binds a LinearLayout root with a CardView, three ConstraintLayouts, two LinearLayoutCompats, a
 * LinearLayout, an image and many text views, with no variables. mapBindings fills a 20-slot
 * array, and the private constructor passes 19 of the slots to SummaryBaseBinding in its parameter
 * order and keeps slot 0 as the root. After construction the dirty flag is 1, and
 * hasPendingBindings stays true until the scheduled executeBindings clears it.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class OrderHistoryItemBinding extends SummaryBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Ids map to slots 1 to 19; ll_order_lay is added last yet takes slot 1, because the map is
     * keyed by id and insertion order does not matter.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.constraintLayout5, 2);
        sViewsWithIds.put(R.id.tvHistoryOrderNo, 3);
        sViewsWithIds.put(R.id.clSecond, 4);
        sViewsWithIds.put(R.id.tvStoreStallName, 5);
        sViewsWithIds.put(R.id.textMenuItemName, 6);
        sViewsWithIds.put(R.id.customTextView7, 7);
        sViewsWithIds.put(R.id.tvOrderOutletStall, 8);
        sViewsWithIds.put(R.id.llOrderStatus, 9);
        sViewsWithIds.put(R.id.imgStatus, 10);
        sViewsWithIds.put(R.id.textOrderStatus, 11);
        sViewsWithIds.put(R.id.llReadyin, 12);
        sViewsWithIds.put(R.id.txt_ready_in, 13);
        sViewsWithIds.put(R.id.textPreparationTime, 14);
        sViewsWithIds.put(R.id.tvTimetime, 15);
        sViewsWithIds.put(R.id.llOrderNo, 16);
        sViewsWithIds.put(R.id.txtOrderNo, 17);
        sViewsWithIds.put(R.id.tvHeaderCollectionSlip, 18);
        sViewsWithIds.put(R.id.clThird, 19);
        sViewsWithIds.put(R.id.ll_order_lay, 1);
    }
    // views
    @NonNull
    private final LinearLayout root;

    public OrderHistoryItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: index 0 for the root plus the 19 mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private OrderHistoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base's parameter order, not slot order: for example slot 1, the
        // CardView, is the sixth view passed, and slot 7 is passed as a text view.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[4]
            , (ConstraintLayout) bindings[19]
            , (ConstraintLayout) bindings[2]
            , (AppCompatTextView) bindings[7]
            , (AppCompatImageView) bindings[10]
            , (CardView) bindings[1]
            , (LinearLayoutCompat) bindings[16]
            , (LinearLayoutCompat) bindings[9]
            , (LinearLayout) bindings[12]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[11]
            , (AppCompatTextView) bindings[14]
            , (AppCompatTextView) bindings[18]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[15]
            , (AppCompatTextView) bindings[17]
            , (AppCompatTextView) bindings[13]
            );
        // Slot 0 is never in the id map; a root that is not a LinearLayout fails this cast.
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        // Runs after the tag is cleared, so the clear cannot remove the binding stored on the
        // root.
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
            // Any nonzero value, whether the initial all-ones or the 1 set by invalidateAll, means
            // a pass is still owed.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
