/*
 * Concrete binding for a layout with a radio button and a text view, and no variables. The
 * constructor maps the view tree into a three-slot array, gives slots 1 and 2 to
 * RadioOptionBinding, clears the root's tag, records itself on the root and marks itself dirty.
 * One long flag holds all state, and each method touches it only under this object's monitor:
 * invalidateAll() sets it, hasPendingBindings() reads it and executeBindings() clears it.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class CouponRadioBindingImpl extends RadioOptionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * radioBtn takes slot 1 and tvCouponCode takes slot 2; slot 0 is the root LinearLayout kept as
     * mboundView0.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.radioBtn, 1);
        sViewsWithIds.put(R.id.tvCouponCode, 2);
    }
    // views
    private final LinearLayout mboundView0;

    public CouponRadioBindingImpl(androidx.databinding.DataBindingComponent ncomponent, View nroot) {
        this(ncomponent, nroot, ViewDataBinding.mapBindings(ncomponent, nroot, 3, sIncludes, sViewsWithIds));
    }
    private CouponRadioBindingImpl(androidx.databinding.DataBindingComponent ncomponent, View nroot, Object[] nbindings) {
        super(ncomponent, nroot, 0
            , (com.valberen.koufueat.views.CustomRadioButton) nbindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) nbindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) nbindings[0];
        this.mboundView0.setTag(null);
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
     * Sets bit 0 only. requestRebind() runs after the lock is released.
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
     * Zeroes the flag, so hasPendingBindings() stays false until invalidateAll() runs.
     */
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
        synchronized (this) {
            dirtyFlags = 0x0;
        }
    }
}
