/*
 * Builds the binding for a layout with a LinearLayout root and two views found by id: mapBindings
 * fills a three-slot array, and the private constructor casts the slots into the ImageRowBinding
 * constructor. A long dirty flag, read and written under the instance lock, marks a pending
 * rebind; invalidateAll sets it and executeBindings clears it without touching any view.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class CategoryItemBinding3 extends ImageRowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivCategoryImage, 1);
        sViewsWithIds.put(R.id.tvCategory, 2);
    }

    /**
     * -1 has every bit set, so a rebind reads as pending even before invalidateAll narrows the
     * flag to 0x1.
     */
    private long mDirtyFlags = -1;

    @SuppressWarnings("rawtypes")
    public CategoryItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 slots: index 0 for the root LinearLayout plus the two ids mapped in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CategoryItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[1]
                , (LinearLayout) bindings[0]
                , (AppCompatTextView) bindings[2]
        );
        // rootLayout is inherited, because this class declares none.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released, so the lock guards only the flag write.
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
