/*
 * Binds a layout whose root view is itself a CardView, holding an image and two text views. Unlike
 * the LinearLayout-rooted bindings, it keeps no separate root field: slot 0 goes straight to
 * CardPromotionBinding along with slots 1 to 3. After construction, only mDirtyFlags changes,
 * between 1 and 0.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class PromotionItemBinding2 extends CardPromotionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivItemPromotion, 1);
        sViewsWithIds.put(R.id.tvItemPromotion, 2);
        sViewsWithIds.put(R.id.tvItemPromotionDes, 3);
    }

    public PromotionItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Four slots: the card root at 0 and the three ids of the table at 1 to 3.
        this(bindingComponent,  root, mapBindings(bindingComponent, root, 4,
            sIncludes, sViewsWithIds));
    }
    private PromotionItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[3]
            );
        // Clears the tag on the inherited cardView field; this class keeps no root field of its
        // own.
        this.cardView.setTag(null);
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
