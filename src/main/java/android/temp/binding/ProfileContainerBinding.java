/*
 * Binds a LinearLayout-rooted layout that only wraps a FrameLayout. Construction maps two slots,
 * passes the FrameLayout to FrameContainerBinding, clears the root tag, attaches the binding to
 * the root and requests a first rebind. After that only mDirtyFlags changes: invalidateAll sets it
 * to 1 and executeBindings clears it.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class ProfileContainerBinding extends FrameContainerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.profile_fragment_container, 1);
    }
    private final LinearLayout rootLayout;

    public ProfileContainerBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 for the root and 1 for the single id in the table.
        this(bindingComponent,  root, mapBindings(bindingComponent, root, 2,
            sIncludes, sViewsWithIds));
    }
    private ProfileContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Right after construction the flag is 1, so this returns true until executeBindings
        // resets it to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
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

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
}
