/*
 * Binds a restaurant screen with a LinearLayout root, a restaurant name header and the main
 * RecyclerView, holding typed view references only. The public constructor maps three slots and
 * passes the list and header to RecyclerTextBaseBinding. No variables exist, so rebinding just
 * sets and clears one dirty flag.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valberen.koufueat.R;

public class RestaurantMainBinding extends RecyclerTextBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The header text maps to slot 1 and the RecyclerView to slot 2; the parent receives slot 2
     * before slot 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvHeaderRestaurantName, 1);
        sViewsWithIds.put(R.id.rvMain, 2);
    }
    private final LinearLayout rootLayout;

    public RestaurantMainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RestaurantMainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (AppCompatTextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // The tag is cleared after mapping, then setRootTag attaches this binding to root and
        // invalidateAll schedules the first rebind.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the scheduled executeBindings clears the flag.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
