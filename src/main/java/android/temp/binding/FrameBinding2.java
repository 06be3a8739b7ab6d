/*
 * Binds a layout whose only mapped view is its FrameLayout root, and it declares no data
 * variables. mapBindings builds a one-slot array with no id map, and slot 0 becomes
 * AbstractFrameBinding's frameLayout field. invalidateAll sets dirtyFlags to 1 and requests a
 * rebind, and executeBindings resets the flag to 0.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameBinding2 extends AbstractFrameBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;

    public FrameBinding2(DataBindingComponent bindingComponent, View root) {
        // One slot and a null id map, because only the root needs a reference.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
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
     * Nothing is bound, so this only marks the binding clean, which makes hasPendingBindings
     * report false.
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

    private FrameBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout)bindings[0]);
        this.dirtyFlags = -1L;
        // The root is reached through the inherited frameLayout field, since this class keeps no
        // root field of its own.
        this.frameLayout.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        includes = null;
        viewsWithIds = null;
    }
}
