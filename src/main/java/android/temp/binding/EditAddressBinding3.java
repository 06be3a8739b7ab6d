/*
 * Builds the binding for a layout with a ConstraintLayout root and six views found by id.
 * mapBindings fills a seven-slot array, and the private constructor casts slots 1 to 6 into the
 * EditAddressBinding2 constructor and keeps slot 0 as the root. A long dirty flag under the
 * instance lock marks a pending rebind, set by invalidateAll and cleared by executeBindings.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class EditAddressBinding3 extends EditAddressBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 6 are the indices the constructor reads; the array size of 7 in the public
        // constructor must stay one above the highest slot.
        sViewsWithIds.put(R.id.llEditAddressName, 1);
        sViewsWithIds.put(R.id.edtEditEditName, 2);
        sViewsWithIds.put(R.id.llEditAddressAddress, 3);
        sViewsWithIds.put(R.id.tvAutoCompleteAddressAddress, 4);
        sViewsWithIds.put(R.id.btnClose, 5);
        sViewsWithIds.put(R.id.btnEditAddressSave, 6);
    }

    // views
    private final ConstraintLayout mRoot;

    private long mDirtyFlags = -1;

    @SuppressWarnings("rawtypes")
    public EditAddressBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private EditAddressBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows EditAddressBinding2's parameters, not slot numbers: 5, 6, 2, 3, 1, 4.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[5]
                , (AppCompatButton) bindings[6]
                , (AppCompatEditText) bindings[2]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[1]
                , (AppCompatAutoCompleteTextView) bindings[4]
        );
        // Slot 0 is the root; the cast fails with ClassCastException if the layout root is not a
        // ConstraintLayout.
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);

        setRootTag(root);
        // Marks the binding dirty with 0x1 and requests the first rebind.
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
            // A non-zero value, including the initial -1, reports work pending.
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
            // Only resets the flag; no view is changed.
            mDirtyFlags = 0;
        }
    }
}
