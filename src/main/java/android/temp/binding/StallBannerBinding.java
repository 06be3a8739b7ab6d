/*
 * Builds the binding for a layout with a ConstraintLayout root and five views found by id: three
 * images and two text views. mapBindings fills a six-slot array, and the private constructor casts
 * all six slots, root included, into the ConstraintRowBinding constructor. A long dirty flag under
 * the instance lock marks a pending rebind, set by invalidateAll and cleared by executeBindings.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class StallBannerBinding extends ConstraintRowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 5; slot 0 is the root and needs no id entry.
        sViewsWithIds.put(R.id.img_stall_banner, 1);
        sViewsWithIds.put(R.id.img_arrow_left, 2);
        sViewsWithIds.put(R.id.img_arrow_right, 3);
        sViewsWithIds.put(R.id.textDesc, 4);
        sViewsWithIds.put(R.id.customTextView5, 5);
    }

    private long mDirtyFlags = -1;

    @SuppressWarnings("rawtypes")
    public StallBannerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 = five ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private StallBannerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root at slot 0 is the superclass's fifth argument. This class has no root field of
        // its own, so rootLayout below is inherited.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[5]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (AppCompatTextView) bindings[4]
        );
        // Clears the root's view tag before setRootTag runs.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Sets the flag to 0x1 and requests the first rebind.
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
            // True for the initial -1, and for 0x1 until executeBindings resets the flag.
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
        // Every id is refused with false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
