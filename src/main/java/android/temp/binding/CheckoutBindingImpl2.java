/*
 * Concrete binding for an ExpandableListView layout that declares no variables. The constructor
 * maps the view tree once into an array, passes five of its slots to ExpandableListBinding2, keeps
 * slot 0 as the root, records itself on the root view and marks itself dirty. A single long flag
 * ties the rest together, and each method touches it only inside synchronized (this):
 * invalidateAll() sets it, hasPendingBindings() tests it and executeBindings() clears it without
 * touching any view.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class CheckoutBindingImpl2 extends ExpandableListBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the mapBindings array: restBar gets 1 and btnConfirmOrder
     * gets 5, while slot 0 holds the root LinearLayout.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.restBar, 1);
        sViewsWithIds.put(R.id.list_selected_store_items, 2);
        sViewsWithIds.put(R.id.ll_checkout, 3);
        sViewsWithIds.put(R.id.txtTotal, 4);
        sViewsWithIds.put(R.id.btnConfirmOrder, 5);
    }
    // views
    private final LinearLayout mboundView0;

    public CheckoutBindingImpl2(androidx.databinding.DataBindingComponent ncomponent, View nroot) {
        this(ncomponent, nroot, ViewDataBinding.mapBindings(ncomponent, nroot, 6, sIncludes, sViewsWithIds));
    }
    private CheckoutBindingImpl2(androidx.databinding.DataBindingComponent ncomponent, View nroot, Object[] nbindings) {
        // Arguments follow the superclass's name order, so the slots arrive as 5, 2, 3, 1, 4.
        super(ncomponent, nroot, 0
            , (androidx.appcompat.widget.AppCompatButton) nbindings[5]
            , (android.widget.ExpandableListView) nbindings[2]
            , (android.widget.LinearLayout) nbindings[3]
            , (android.view.View) nbindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) nbindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) nbindings[0];
        this.mboundView0.setTag(null);
        setRootTag(nroot);
        // Runs after the dirtyFlags initializer, so the all-ones start value becomes 0x1 before
        // the first rebind is requested.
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
     * Sets bit 0 only. requestRebind() is called without the lock held.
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
     * Clears every bit until invalidateAll() runs again.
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
