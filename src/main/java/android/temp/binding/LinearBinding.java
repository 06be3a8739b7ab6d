/*
 * Binds a layout consisting only of a LinearLayout root, with no data variables. mapBindings
 * builds a one-slot array with no id map, and slot 0 is kept as root. The dirty flag follows the
 * same cycle as the other bindings: invalidateAll sets it to 1 and schedules a rebind, and
 * executeBindings resets it to 0.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LinearBinding extends AbstractLinearBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final LinearLayout root;
    private long dirtyFlags;

    public LinearBinding(DataBindingComponent bindingComponent, View root) {
        // A single slot holds the root; viewsWithIds is null, so no children are mapped.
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

        // Called after the lock is released, so scheduling the rebind does not hold this
        // instance's monitor.
        this.requestRebind();
    }

    private LinearBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 0 means the superclass watches no observable fields.
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        this.root = (LinearLayout)bindings[0];
        this.root.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        includes = null;
        viewsWithIds = null;
    }
}
