/*
 * Binds a category item layout: a card holding an image and a text label inside a LinearLayout
 * root. The public constructor walks the view tree with mapBindings, which uses sViewsWithIds to
 * place each found view at its slot. The private constructor then hands those slots to
 * CategoryBindingBase. The layout has no variables, so binding tracks only a dirty flag:
 * invalidateAll sets it and schedules a rebind, executeBindings clears it, and hasPendingBindings
 * reports it.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class CategoryItemBinding2 extends CategoryBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to its slot in the bindings array. Slot 0 is left for the root, so the
        // array passed to mapBindings has 4 entries for 3 ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cvMain1, 1);
        sViewsWithIds.put(R.id.ivCategoryImage, 2);
        sViewsWithIds.put(R.id.tvCategory, 3);
    }

    public CategoryItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CategoryItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[1], (AppCompatImageView) bindings[2], (LinearLayout) bindings[0], (AppCompatTextView) bindings[3]);
        // root is not assigned in this class, so the superclass constructor must set it or
        // this line throws NullPointerException.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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
