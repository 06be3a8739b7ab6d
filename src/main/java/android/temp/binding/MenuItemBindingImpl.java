/*
 * Binds a menu row whose RelativeLayout root holds three ImageViews, several text views and nested
 * layouts. mapBindings collects nine views by id into slots 1 to 9. The constructor casts them and
 * hands them to ThreeImageBaseBinding. A synchronized dirty flag tracks whether a rebind is
 * pending. Since nothing is bound, executeBindings only clears that flag.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class MenuItemBindingImpl extends ThreeImageBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        // Slot numbers follow the order of the ids here, while the constructor arguments follow
        // the superclass signature, so the two orders differ.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.rl_lay, 1);
        viewsWithIds.put(R.id.ivMenuItemImage, 2);
        viewsWithIds.put(R.id.linearLayout, 3);
        viewsWithIds.put(R.id.textMenuItemName, 4);
        viewsWithIds.put(R.id.textDesc, 5);
        viewsWithIds.put(R.id.tvMenuUPPrice, 6);
        viewsWithIds.put(R.id.tvMenuPrice, 7);
        viewsWithIds.put(R.id.imgSelectOpt, 8);
        viewsWithIds.put(R.id.imgMenuItemSelected, 9);
    }

    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public MenuItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots: nine mapped ids plus slot 0 for the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }

    private MenuItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the reordering: the first argument is slot 9, an ImageView, and the fifth is
        // slot 1, the RelativeLayout, so matching a parameter to a view means reading the slot
        // index, not the position.
        super(bindingComponent, root, 0
            , (ImageView) bindings[9]
            , (ImageView) bindings[8]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[3]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[5]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[6]
            );
        // Slot 0 is the root; clearing its plain tag means getTag() on it returns null afterward.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last so the scheduled rebind runs against a binding whose fields are all set.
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
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, either the initial -1 or the 1 set by invalidateAll, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

}
