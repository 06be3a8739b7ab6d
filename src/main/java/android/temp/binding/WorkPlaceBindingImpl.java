/*
 * Concrete binding for a layout with two text views and no variables. The constructor maps the
 * tree into a three-slot array, passes all of it, slot 0 first, to SimpleRowBinding, then clears
 * the tag on rootLayout, records itself on the root and marks itself dirty. invalidateAll() sets
 * the one long dirty flag, hasPendingBindings() tests it and executeBindings() clears it, all
 * under this object's monitor.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class WorkPlaceBindingImpl extends SimpleRowBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * tvWorkPlace is slot 1 and tvAddress is slot 2; slot 0 has no entry here.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvWorkPlace, 1);
        sViewsWithIds.put(R.id.tvAddress, 2);
    }

    public WorkPlaceBindingImpl(androidx.databinding.DataBindingComponent ncomponent, View nroot) {
        this(ncomponent, nroot, ViewDataBinding.mapBindings(ncomponent, nroot, 3, sIncludes, sViewsWithIds));
    }
    private WorkPlaceBindingImpl(androidx.databinding.DataBindingComponent ncomponent, View nroot, Object[] nbindings) {

        // Slot 2 goes before slot 1; both are AppCompatTextView, so swapping the indexes would
        // still pass the casts.
        super(ncomponent, nroot, 0
            , (android.widget.LinearLayout) nbindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) nbindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) nbindings[1]
            );
        // The root lives in the superclass, so its tag is cleared through rootLayout.
        this.rootLayout.setTag(null);
        setRootTag(nroot);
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
     * Sets bit 0 only and calls requestRebind() without holding the lock.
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
     * Clears all bits until invalidateAll() runs again.
     */
    // This layout has no observable fields or variables.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so no variable is accepted.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0;
        }
    }
}
