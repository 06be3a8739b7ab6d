/*
 * Binds a five-view layout that holds a ListView and a RecyclerView and declares no variables.
 * Four views are found by id into slots 1 to 4 and passed to the base constructor. The root
 * LinearLayout in slot 0 is kept in a private field, and dirtyFlags tracks whether a rebind is
 * pending, with every access under the lock on this.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class OrderListBindingImpl extends ListBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
        null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The ids take slots 1 to 4; slot 0 is left for the root, whose binding tag mapBindings
        // reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewNoData, 1);
        sViewsWithIds.put(R.id.rl_order_list, 2);
        sViewsWithIds.put(R.id.gridMyOrders, 3);
        sViewsWithIds.put(R.id.rvOrders, 4);
    }
    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work even before invalidateAll() runs.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public OrderListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 is the highest slot, 4, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private OrderListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes gridMyOrders as a ListView, rl_order_list as a RelativeLayout, rvOrders as a
        // RecyclerView and viewNoData as a View, in the base constructor's order rather than slot
        // order (3, 2, 4, 1).
        super(bindingComponent, root, 0
            , (android.widget.ListView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.view.View) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag once mapBindings has read it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them; hasPendingBindings() stays true until executeBindings() zeroes
                // them.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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

    /**
     * Zeroing dirtyFlags is the whole rebind; with no expressions, no view changes.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
