/*
 * Builds the binding for a layout whose LinearLayout root holds one FrameLayout found by id.
 * mapBindings fills a two-slot array, slot 1 goes to the FrameBinding4 constructor and slot 0 is
 * kept as the root. A long dirty flag guarded by the instance lock marks a pending rebind until
 * executeBindings clears it.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class NotificationContainerBinding extends FrameBinding4 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.notification_fragment_container, 1);
    }

    // views
    private final LinearLayout mRoot;

    private long mDirtyFlags = -1;

    @SuppressWarnings("rawtypes")
    public NotificationContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 2 slots: the root at index 0 and the FrameLayout at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private NotificationContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1]
        );
        this.mRoot = (LinearLayout) bindings[0];
        // Resets the root's plain view tag to null before setRootTag runs.
        this.mRoot.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag this class ever sets.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        synchronized (this) {
            // Only resets the flag; no view is changed.
            mDirtyFlags = 0;
        }
    }
}
