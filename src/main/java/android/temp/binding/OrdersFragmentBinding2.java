/*
 * Binds a LinearLayout root holding one FrameLayout container found by ID, with no variables,
 * expressions or includes. The mapped FrameLayout goes to the superclass. The class itself only
 * tracks a dirty flag, which invalidateAll() sets to 1 before requesting a rebind and
 * executeBindings() clears.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class OrdersFragmentBinding2 extends AbstractFrameBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mRootLayout;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // One ID in slot 1 plus the root in slot 0 gives the two slots requested from mapBindings.
        sViewsWithIds.put(R.id.orders_fragment_container, 1);
    }

    public OrdersFragmentBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private OrdersFragmentBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] boundBindings) {
        super(bindingComponent, root, 0,
                (FrameLayout) boundBindings[1]);
        this.mRootLayout = (LinearLayout) boundBindings[0];
        // Clears the root view's tag after mapping; setRootTag(root) then records this binding on
        // the root.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty until executeBindings() runs.
        invalidateAll();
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
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, so the initial -1 would too, though the
            // constructor replaces it with 1.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
