/*
 * Concrete binding for a form layout that declares no variables. The constructor maps the tree
 * once into an eleven-slot array, casts ten slots to the types AddressFormBinding2 expects, keeps
 * slot 0 as the root LinearLayout, records itself on the root and requests a first rebind. All
 * later state is one long flag guarded by this object's monitor: invalidateAll() sets bit 0,
 * hasPendingBindings() reports any set bit and executeBindings() zeroes it.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class DeliveryAddressBindingImpl extends AddressFormBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The ids take slots 1 through 10 in the order they are listed.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_delivery_address_msg, 1);
        sViewsWithIds.put(R.id.editFirstName, 2);
        sViewsWithIds.put(R.id.edt_address_1, 3);
        sViewsWithIds.put(R.id.autCompSearch, 4);
        sViewsWithIds.put(R.id.imgSearch, 5);
        sViewsWithIds.put(R.id.txt_address, 6);
        sViewsWithIds.put(R.id.edt_mobile_no, 7);
        sViewsWithIds.put(R.id.llHeaderRemark, 8);
        sViewsWithIds.put(R.id.edt_remark, 9);
        sViewsWithIds.put(R.id.btn_submit, 10);
    }
    // views
    private final LinearLayout mboundView0;

    public DeliveryAddressBindingImpl(androidx.databinding.DataBindingComponent ncomponent, View nroot) {
        this(ncomponent, nroot, ViewDataBinding.mapBindings(ncomponent, nroot, 11, sIncludes, sViewsWithIds));
    }
    private DeliveryAddressBindingImpl(androidx.databinding.DataBindingComponent ncomponent, View nroot, Object[] nbindings) {
        // Slots go in AddressFormBinding2's name order, not slot order. The four CustomEditText
        // slots, 2, 3, 7 and 9, share a type, so the casts cannot catch two of them being swapped;
        // a slot of any other type there throws ClassCastException.
        super(ncomponent, nroot, 0
            , (com.valberen.koufueat.views.AutoCompleteTextView) nbindings[4]
            , (com.valberen.koufueat.views.CustomButton) nbindings[10]
            , (com.valberen.koufueat.views.CustomTextView) nbindings[1]
            , (com.valberen.koufueat.views.CustomEditText) nbindings[2]
            , (com.valberen.koufueat.views.CustomEditText) nbindings[3]
            , (com.valberen.koufueat.views.CustomEditText) nbindings[7]
            , (com.valberen.koufueat.views.CustomEditText) nbindings[9]
            , (android.widget.ImageView) nbindings[5]
            , (android.widget.LinearLayout) nbindings[8]
            , (com.valberen.koufueat.views.CustomTextView) nbindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) nbindings[0];
        this.mboundView0.setTag(null);
        setRootTag(nroot);
        // Comes after setRootTag, so the first rebind is requested only once the binding is
        // attached to its root.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 0 and calls requestRebind() after the lock is released.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }

        requestRebind();
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffl;

    /**
     * Zeroes the flag, so hasPendingBindings() is false until invalidateAll() runs again.
     */
    // This layout has no observable fields or variables.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id and value, so no variable can ever be set on this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0;
        }
    }
}
