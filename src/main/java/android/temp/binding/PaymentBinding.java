/*
 * Binds a payment layout rooted at a ConstraintLayout with six id-bearing children and no data
 * variables. The public constructor maps views into a seven-slot array. The private constructor
 * casts the slots to the types AbstractPaymentBinding expects, clears the root tag and attaches
 * this binding. A rebind is flagged through dirtyFlags, which invalidateAll sets to 1 and
 * executeBindings resets to 0 under the instance lock.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valberen.koufueat.R;

public class PaymentBinding extends AbstractPaymentBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout root;
    private long dirtyFlags;

    public PaymentBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root is at 0 and the ids listed in the static block are at 1 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    // This layout has no observable fields or variables.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No variable ids exist for this layout, so every call returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = 0L;
            this.dirtyFlags = dirtyFlags;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    private PaymentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The button comes from slot 6, the edit text from slot 2, the two LinearLayouts from
        // slots 1 and 3, the RecyclerView from slot 5 and the header text from slot 4.
        super(bindingComponent, root, 0, (AppCompatButton)bindings[6], (AppCompatEditText)bindings[2], (LinearLayout)bindings[1], (LinearLayout)bindings[3], (RecyclerView)bindings[5], (AppCompatTextView)bindings[4]);
        this.dirtyFlags = -1L;
        // The root must be a ConstraintLayout; a layout with another root class fails this cast
        // with ClassCastException.
        this.root = (ConstraintLayout)bindings[0];
        this.root.setTag((Object)null);
        this.setRootTag(root);
        // Leaves dirtyFlags at 1 and requests a rebind, so hasPendingBindings returns true until
        // executeBindings runs.
        this.invalidateAll();
    }

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.llAmount, 1);
        viewsWithIds.put(R.id.edtAmount, 2);
        viewsWithIds.put(R.id.llpaymentHeader, 3);
        viewsWithIds.put(R.id.tvPaymentHeader, 4);
        viewsWithIds.put(R.id.rvPaymentCardList, 5);
        viewsWithIds.put(R.id.btnProceed, 6);
    }
}
