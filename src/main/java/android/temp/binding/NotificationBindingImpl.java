/*
 * Concrete binding for a layout holding a ListView and a plain View, with no variables. The
 * constructor maps the tree into a three-slot array, passes slots 2 and 1 to
 * NotificationListBinding, keeps slot 0 as the root LinearLayout, records itself on the root and
 * marks itself dirty. invalidateAll(), hasPendingBindings() and executeBindings() share one long
 * flag, and each touches it only inside synchronized (this).
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class NotificationBindingImpl extends NotificationListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * viewNoData is slot 1 and lvNotification is slot 2; the constructor passes slot 2 first to
     * match NotificationListBinding's parameter order.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewNoData, 1);
        sViewsWithIds.put(R.id.lvNotification, 2);
    }
    // views
    private final LinearLayout mboundView0;

    public NotificationBindingImpl(androidx.databinding.DataBindingComponent ncomponent, View nroot) {
        this(ncomponent, nroot, ViewDataBinding.mapBindings(ncomponent, nroot, 3, sIncludes, sViewsWithIds));
    }
    private NotificationBindingImpl(androidx.databinding.DataBindingComponent ncomponent, View nroot, Object[] nbindings) {
        super(ncomponent, nroot, 0
            , (android.widget.ListView) nbindings[2]
            , (android.view.View) nbindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) nbindings[0];
        this.mboundView0.setTag(null);
        setRootTag(nroot);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same monitor that invalidateAll() and executeBindings() write under, so
        // a change made on another thread is seen here.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 0 only, then calls requestRebind() outside the lock.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0;
        }
    }
}
