/*
 * Binds a checkout layout rooted at a LinearLayout with four id-bearing children and no data
 * variables. mapBindings fills a five-slot array from the static id map, and the private
 * constructor passes those views to AbstractCheckoutBinding. A rebind is then flagged:
 * invalidateAll sets dirtyFlags to 1, and executeBindings later resets it to 0, both under the
 * instance lock.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class CheckoutBinding2 extends AbstractCheckoutBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final LinearLayout root;
    private long dirtyFlags;

    public CheckoutBinding2(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root is at 0 and the four mapped ids are at 1 to 4. An id missing from
        // the inflated view leaves its slot null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    // This layout has no observable fields or variables.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returning false for every id tells callers that this layout accepts no variable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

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

    private CheckoutBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The button is the first view argument but comes from slot 4, and the ExpandableListView
        // comes from slot 1.
        super(bindingComponent, root, 0, (AppCompatButton)bindings[4], (ExpandableListView)bindings[1], (LinearLayout)bindings[2], (AppCompatTextView)bindings[3]);
        this.dirtyFlags = -1L;
        this.root = (LinearLayout)bindings[0];
        this.root.setTag((Object)null);
        this.setRootTag(root);
        // Sets dirtyFlags to 1 and schedules the first rebind through requestRebind.
        this.invalidateAll();
    }

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.list_selected_store_items, 1);
        viewsWithIds.put(R.id.ll_checkout, 2);
        viewsWithIds.put(R.id.txtTotal, 3);
        viewsWithIds.put(R.id.btn_checkout, 4);
    }
}
