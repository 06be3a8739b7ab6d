/*
 * Binds a menu screen under a RelativeLayout root, with a title view, a no-data view, a retry row
 * and button, a RecyclerView of items and a progress bar, all found by ID. The private constructor
 * passes the mapped views to the superclass. After that only a lock-guarded dirty flag changes,
 * since the layout has no variables or expressions to evaluate.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valberen.koufueat.R;
import com.valberen.koufueat.views.CustomButton;

public class MenuBinding extends AbstractCustomButtonBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout mRootLayout;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tab_title and viewNoData are cast only to View, so they can be any view type; the other
        // slots must hold the exact classes cast in the constructor.
        sViewsWithIds.put(R.id.tab_title, 1);
        sViewsWithIds.put(R.id.viewNoData, 2);
        sViewsWithIds.put(R.id.ll_retry, 3);
        sViewsWithIds.put(R.id.btn_retry, 4);
        sViewsWithIds.put(R.id.rlMenuItems, 5);
        sViewsWithIds.put(R.id.progressLoad, 6);
    }

    public MenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] boundBindings) {
        // The retry button (slot 4) comes first and the two plain views (slots 1 and 2) come last,
        // following the superclass's parameter order rather than slot order.
        super(bindingComponent, root, 0,
                (CustomButton) boundBindings[4],
                (LinearLayout) boundBindings[3],
                (ProgressBar) boundBindings[6],
                (RecyclerView) boundBindings[5],
                (View) boundBindings[1],
                (View) boundBindings[2]);
        this.mRootLayout = (RelativeLayout) boundBindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // This layout has no observable fields or variables.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller the variable ID was not handled, and this holds for
        // every ID.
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
