/*
 * Builds the binding for a layout with a LinearLayout root and two views found by id, a View and a
 * text view. mapBindings fills a three-slot array, and the private constructor casts the slots
 * into the SummaryRowBinding constructor in the order 1, 0, 2. A long dirty flag under the
 * instance lock marks a pending rebind, set by invalidateAll and cleared by executeBindings.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class TitleItemBinding2 extends SummaryRowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.dView, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
    }

    /**
     * -1 reads as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    @SuppressWarnings("rawtypes")
    public TitleItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 = two ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TitleItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root LinearLayout from slot 0 is the superclass's second argument. rootLayout is
        // inherited, not declared here.
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (LinearLayout) bindings[0]
                , (AppCompatTextView) bindings[2]
        );
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Requested after the lock is released.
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
        // Refuses every variable id by returning false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flag is all a bind pass does here.
            mDirtyFlags = 0;
        }
    }
}
