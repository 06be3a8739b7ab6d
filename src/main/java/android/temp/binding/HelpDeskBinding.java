/*
 * Binds a help-desk screen made of a GridView inside a RelativeLayout root. mapBindings fills a
 * 2-slot array, with the root at 0 and the grid at 1, and the grid is handed to GridViewBinding.
 * With no variables, the binding keeps only a dirty flag that invalidateAll sets, executeBindings
 * clears and hasPendingBindings reads.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class HelpDeskBinding extends GridViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.helpDeskList, 1);
    }

    private final RelativeLayout rootLayout;

    public HelpDeskBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private HelpDeskBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (GridView) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root is kept in a private field; only its tag is cleared once the view has been
        // mapped.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Initialized after the superclass constructor returns and before invalidateAll runs in the
     * constructor body, so it starts nonzero. Only 1 and 0 are written afterwards.
     */
    private long mDirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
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
                mDirtyFlags = 0;
        }
    }
}
