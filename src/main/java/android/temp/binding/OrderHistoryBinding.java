/*
 * Binds an order history layout rooted at a LinearLayout with 13 id-bearing children and no data
 * variables. mapBindings fills a 14-slot array, and the private constructor casts each slot and
 * forwards the views to BaseProgressFormBinding before tagging the root. dirtyFlags cycles from 1,
 * set by invalidateAll, to 0, set by executeBindings. hasPendingBindings reports that state, and
 * all three methods lock on the instance.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class OrderHistoryBinding extends BaseProgressFormBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final LinearLayout root;
    private long dirtyFlags;

    public OrderHistoryBinding(DataBindingComponent bindingComponent, View root) {
        // Fourteen slots: the root is at 0, plus 13 ids at 1 to 13.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, viewsWithIds));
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
     * Has no bindings to evaluate; it only clears the pending flag.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = 0L;
            this.dirtyFlags = dirtyFlags;
        }
    }

    /**
     * True from construction or invalidateAll until the next executeBindings.
     */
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

    private OrderHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The reorder button (slot 7) is the first view argument, followed by the ProgressBar from
        // slot 5 (favoritePB) and the image views from slots 4 and 6. The LinearLayout is slot 13
        // (ll_order_list), and the last text view is slot 9.
        super(bindingComponent, root, 0, (AppCompatButton)bindings[7], (ProgressBar)bindings[5], (AppCompatImageView)bindings[4], (AppCompatImageView)bindings[6], (LinearLayout)bindings[13], (AppCompatTextView)bindings[11], (AppCompatTextView)bindings[12], (AppCompatTextView)bindings[10], (AppCompatTextView)bindings[8], (AppCompatTextView)bindings[1], (AppCompatTextView)bindings[3], (AppCompatTextView)bindings[2], (AppCompatTextView)bindings[9]);
        this.dirtyFlags = -1L;
        // Slot 0 is the root view; mapBindings places it there rather than through the id map.
        this.root = (LinearLayout)bindings[0];
        this.root.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        includes = null;
        // Slots 1 to 13 are assigned here; any id not found in the inflated layout leaves its slot
        // null.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tvHistoryOrderDate, 1);
        viewsWithIds.put(R.id.tvHistoryOrderTime, 2);
        viewsWithIds.put(R.id.tvHistoryOrderNo, 3);
        viewsWithIds.put(R.id.ivHistoryOrderStatus, 4);
        viewsWithIds.put(R.id.favoritePB, 5);
        viewsWithIds.put(R.id.ivHistoryViewFavoriteOrder, 6);
        viewsWithIds.put(R.id.btnHistoryReorder, 7);
        viewsWithIds.put(R.id.tvHistoryMenuItemName, 8);
        viewsWithIds.put(R.id.tvHistoryOutletName, 9);
        viewsWithIds.put(R.id.tvHistoryItemAddress, 10);
        viewsWithIds.put(R.id.tvFooterHistoryTotalPrice, 11);
        viewsWithIds.put(R.id.tvHeaderCollectionSlip, 12);
        viewsWithIds.put(R.id.ll_order_list, 13);
    }
}
