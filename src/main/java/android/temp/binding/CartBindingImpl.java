/*
 * Connects a five-view layout, which declares no variables or expressions, to its views. The
 * static table maps four view ids to slots in the array that mapBindings fills. The private
 * constructor then casts those slots into the base constructor. dirtyFlags records whether a
 * rebind is pending: invalidateAll() sets it and schedules a rebind, executeBindings() clears it,
 * and hasPendingBindings() reads it, all three under the lock on this.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class CartBindingImpl extends FormBindingBase  {

    /**
     * Null, so mapBindings builds no nested binding for any include, and the view with id
     * includeOrders reaches slot 1 as a plain View.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
        null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.includeOrders, 1);
        sViewsWithIds.put(R.id.imageView2, 2);
        sViewsWithIds.put(R.id.txt_item_count, 3);
        sViewsWithIds.put(R.id.tvTotalPrice, 4);
    }
    private long dirtyFlags = -1L;

    public CartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 5 is one more than the highest slot in sViewsWithIds (4), and slot 0 is left
        // for the root view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding(root) can find it.
        setRootTag(root);
        // Runs after the root's tag is cleared; the flags end at 0x1L until executeBindings() zeroes them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
            this.dirtyFlags = 0;
        }
    }
}
