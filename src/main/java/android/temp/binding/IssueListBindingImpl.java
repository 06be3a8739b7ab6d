/*
 * Binds a layout whose LinearLayout root holds one RecyclerView. mapBindings finds that view by id
 * and places it in slot 1. The constructor passes it to RecyclerOnlyBaseBinding and keeps slot 0
 * as the root. The dirty-flag methods then report and clear pending rebinds under the binding's
 * own monitor.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valberen.koufueat.R;

public class IssueListBindingImpl extends RecyclerOnlyBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.issueRecyclerView, 1);
    }

    /**
     * Initial -1 keeps the binding marked as pending from the moment it exists.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public IssueListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Length 2 covers slot 0 for the root and slot 1 for the list.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private IssueListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's plain tag is cleared once mapping has used it, so getTag() on the root
        // returns null afterward.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll comes last so the rebind it schedules sees a fully built binding.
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
            // With nothing bound, clearing the flag is all a rebind does.
            mDirtyFlags = 0;
        }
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

}
