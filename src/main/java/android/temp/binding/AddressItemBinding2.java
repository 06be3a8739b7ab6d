/*
 * Binds a ConstraintLayout-rooted item holding six text views that carry no data-driven values.
 * The public constructor maps the view tree into a seven-slot array, and the private one casts
 * each slot and hands the six text views to AddressItemBinding. It then clears the root's tag,
 * attaches the binding to the root and marks it dirty. mDirtyFlags is the only state:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings tests it, each under the
 * object's lock.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class AddressItemBinding2 extends AddressItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child id to its slot in the bindings array; slot 0 is kept for the root, so the
     * ids take slots 1 to 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvDefault, 1);
        sViewsWithIds.put(R.id.tvWorkPlace, 2);
        sViewsWithIds.put(R.id.tvAddress, 3);
        sViewsWithIds.put(R.id.tvSetAsDefault, 4);
        sViewsWithIds.put(R.id.tvEdit, 5);
        sViewsWithIds.put(R.id.tvDelete, 6);
    }
    private final ConstraintLayout rootLayout;

    public AddressItemBinding2(DataBindingComponent bindingComponent, View root) {
        // The size 7 is one root slot plus six mapped ids, and it must stay one more than the
        // highest slot in sViewsWithIds.
        this(bindingComponent,  root, mapBindings(bindingComponent, root, 7,
            sIncludes, sViewsWithIds));
    }
    private AddressItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter list, not slot order, so the first argument is
        // slot 3 and the second is slot 1.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[2]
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
     * Starts with every bit set; Java runs this initializer before the constructor body, so the
     * constructor's invalidateAll then narrows it to 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
