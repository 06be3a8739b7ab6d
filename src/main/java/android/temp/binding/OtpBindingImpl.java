/*
 * Binds a code-entry form whose LinearLayout root holds a message, four edit texts, confirm and
 * resend buttons and a timer row. mapBindings places those nine views in slots 1 to 9 from the
 * static id table. The constructor casts them in AuthFormBaseBinding's parameter order. A dirty
 * flag guarded by the binding's monitor tracks pending rebinds, which change no view since nothing
 * is bound.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class OtpBindingImpl extends AuthFormBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        // Slot numbers run down the layout's ids; slot 0 is not mapped and is left for the root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tvMsg, 1);
        viewsWithIds.put(R.id.edtOtpCode1, 2);
        viewsWithIds.put(R.id.edtOtpCode2, 3);
        viewsWithIds.put(R.id.edtOtpCode3, 4);
        viewsWithIds.put(R.id.edtOtpCode4, 5);
        viewsWithIds.put(R.id.btnConfirm, 6);
        viewsWithIds.put(R.id.llTimerOtp, 7);
        viewsWithIds.put(R.id.txtTimerOtp, 8);
        viewsWithIds.put(R.id.btnResendOtp, 9);
    }

    /**
     * -1 makes hasPendingBindings true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public OtpBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Array length 10 is the highest slot, 9, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }

    private OtpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The four edit texts are slots 2 to 5 in ascending order, while the two buttons, slots 6
        // and 9, are passed ahead of them.
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[6]
            , (AppCompatButton) bindings[9]
            , (AppCompatEditText) bindings[2]
            , (AppCompatEditText) bindings[3]
            , (AppCompatEditText) bindings[4]
            , (AppCompatEditText) bindings[5]
            , (LinearLayoutCompat) bindings[7]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[8]
            );
        // The root is cast to LinearLayout, while slot 7 is a LinearLayoutCompat; the two casts
        // are independent.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after setRootTag so the rebind it requests finds a complete binding.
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
            // Clearing the flag is the whole rebind, since no variable feeds any view.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
