/*
 * Binds a spinner row made of a RelativeLayout root, an image and a text view. It hands the two
 * child views to ImageTextBaseBinding2 and keeps the root itself. With no variables, invalidateAll
 * marks the binding dirty and schedules a rebind, and executeBindings only clears that mark.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class SpinnerItemBinding3 extends ImageTextBaseBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * ivSpinner goes to slot 1 and tvSpinnerText to slot 2, matching the order of the casts in the
     * constructor call below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivSpinner, 1);
        sViewsWithIds.put(R.id.tvSpinnerText, 2);
    }
    private final RelativeLayout rootLayout;

    public SpinnerItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SpinnerItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[2]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root tag used during mapping before setRootTag ties root to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this layout uses; any non-zero value means a rebind is
                // pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
            // Runs on the rebind that requestRebind schedules; resetting the flag makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
