/*
 * Binds a ConstraintLayout-rooted layout holding an image, two text views and a plain view, none
 * of them driven by data. The public constructor maps five slots. The private one hands slots 1 to
 * 4 to ImageTextBinding2, clears the root's tag, attaches itself to the root and flags a rebind.
 * The remaining methods only set, test and clear mDirtyFlags.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class ProductBannerBinding extends ImageTextBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The slot numbers here are the indices the private constructor reads; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivProductBanner, 1);
        sViewsWithIds.put(R.id.tvBackground, 2);
        sViewsWithIds.put(R.id.tvProductDescription, 3);
        sViewsWithIds.put(R.id.spacingView, 4);
    }
    private final ConstraintLayout rootLayout;

    public ProductBannerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent,  root, mapBindings(bindingComponent, root, 5,
            sIncludes, sViewsWithIds));
    }
    private ProductBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 goes second as a plain View, ahead of slots 2 and 3, to match the parent's
        // parameter order.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (View) bindings[4]
            , (TextView) bindings[2]
            , (AppCompatTextView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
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
            mDirtyFlags = 0;
        }
    }
    /**
     * Every bit is set until the constructor's invalidateAll, which runs after this initializer,
     * replaces the value with 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
