/*
 * Binds a promotion card whose CardView root holds an image, a gradient FrameLayout and title and
 * description text views. With no variables or expressions, the class keeps no root field of its
 * own. The constructor forwards the mapped views, the root among them, to the superclass.
 * Afterwards only a dirty flag moves between 1, set by invalidateAll(), and 0, set by
 * executeBindings().
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class PromotionItemBinding3 extends AbstractFrameCardBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Four IDs in slots 1 to 4 plus the root in slot 0 make the five slots requested from
        // mapBindings.
        sViewsWithIds.put(R.id.ivItemPromotion, 1);
        sViewsWithIds.put(R.id.banner_gradient, 2);
        sViewsWithIds.put(R.id.tvItemPromotion, 3);
        sViewsWithIds.put(R.id.tvItemDescription, 4);
    }

    public PromotionItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PromotionItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] boundBindings) {
        // The root CardView from slot 0 is itself one of the superclass's views, passed second
        // after the gradient FrameLayout from slot 2.
        super(bindingComponent, root, 0,
                (FrameLayout) boundBindings[2],
                (CardView) boundBindings[0],
                (AppCompatImageView) boundBindings[1],
                (AppCompatTextView) boundBindings[4],
                (AppCompatTextView) boundBindings[3]);
        this.mRoot.setTag(null);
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
