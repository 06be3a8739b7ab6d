/*
 * Binds a layout rooted at a FrameLayout whose single mapped child is a RecyclerView, with no data
 * variables. mapBindings fills a two-slot array, and the private constructor passes slot 1 to
 * AbstractRecyclerBinding and keeps slot 0 as the root. dirtyFlags tracks pending rebinds:
 * invalidateAll sets it to 1, and executeBindings resets it to 0, both under the instance lock.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valberen.koufueat.R;

public class PromotionListBinding extends AbstractRecyclerBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final FrameLayout root;
    private long dirtyFlags;

    public PromotionListBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: slot 0 is the root, and slot 1 is the view with id elvPromotion.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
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
     * Nothing to bind, so this only resets the pending flag.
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

    private PromotionListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The RecyclerView argument is slot 1; it is null if the layout lacks elvPromotion.
        super(bindingComponent, root, 0, (RecyclerView)bindings[1]);
        this.dirtyFlags = -1L;
        this.root = (FrameLayout)bindings[0];
        // Clears the root tag used during mapping, then records this binding as the root tag.
        this.root.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.elvPromotion, 1);
    }
}
