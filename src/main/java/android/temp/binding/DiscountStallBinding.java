/*
 * Binds a discount stall row made of a LinearLayout root and two text views found by ID, with no
 * variables, expressions or included layouts. The view array from mapBindings is unpacked once, in
 * the private constructor. After that the only moving part is a dirty flag guarded by the
 * binding's lock: invalidateAll() sets it to 1, executeBindings() clears it and
 * hasPendingBindings() tests it.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class DiscountStallBinding extends AbstractTwoTextBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mRootLayout;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // The two IDs take slots 1 and 2 and the root takes slot 0, so the public constructor asks
        // mapBindings for three slots. Adding a view means adding an ID here and raising that
        // count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_discount_stall_name, 1);
        sViewsWithIds.put(R.id.txt_discount_stall_price, 2);
    }

    public DiscountStallBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DiscountStallBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] boundBindings) {
        super(bindingComponent, root, 0,
                (AppCompatTextView) boundBindings[1],
                (AppCompatTextView) boundBindings[2]);
        this.mRootLayout = (LinearLayout) boundBindings[0];
        // Clears the root view's tag once the views are mapped; setRootTag(root) then records this
        // binding on the root view.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty; hasPendingBindings() returns true until executeBindings() clears the flag.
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
