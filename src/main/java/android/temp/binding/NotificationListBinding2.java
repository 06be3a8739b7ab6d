/*
 * Builds the binding for a layout with a LinearLayoutCompat root and two views found by id, a
 * plain View and a RecyclerView. mapBindings fills a three-slot array, and the private constructor
 * hands both views to the RecyclerBinding constructor, keeping slot 0 as the root. A long dirty
 * flag under the instance lock marks a pending rebind.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valberen.koufueat.R;

public class NotificationListBinding2 extends RecyclerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.viewNoData, 1);
        sViewsWithIds.put(R.id.rvNotification, 2);
    }

    // views
    private final LinearLayoutCompat mRoot;

    private long mDirtyFlags = -1;

    @SuppressWarnings("rawtypes")
    public NotificationListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 = two ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private NotificationListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the RecyclerView first, so slot 2 precedes slot 1.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[2]
                , (View) bindings[1]
        );
        this.mRoot = (LinearLayoutCompat) bindings[0];
        // Resets the root's view tag to null before setRootTag runs.
        this.mRoot.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The initial -1 also counts, so a new binding reports pending work.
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
            mDirtyFlags = 0;
        }
    }
}
