/*
 * Builds the binding for a layout with a ConstraintLayout root and three views found by id: a
 * Guideline, a RelativeLayout and a text view. mapBindings fills a four-slot array, and the
 * private constructor passes slots 1 to 3, in slot order, to the NotificationCountBinding
 * constructor while keeping slot 0 as the root. A dirty flag under the instance lock records a
 * pending rebind.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class NotificationCountBinding2 extends NotificationCountBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.glMain, 1);
        sViewsWithIds.put(R.id.rlRedIndication, 2);
        sViewsWithIds.put(R.id.tvNotiCount, 3);
    }

    // views
    private final ConstraintLayout mRoot;

    /**
     * The initial -1 keeps hasPendingBindings true until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    @SuppressWarnings("rawtypes")
    public NotificationCountBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 = three mapped ids plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private NotificationCountBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here the argument order matches the slot order 1, 2, 3.
        super(bindingComponent, root, 0
                , (Guideline) bindings[1]
                , (RelativeLayout) bindings[2]
                , (AppCompatTextView) bindings[3]
        );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Outside the lock, so only the flag write is synchronized.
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
            // With nothing to bind, executing only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
}
