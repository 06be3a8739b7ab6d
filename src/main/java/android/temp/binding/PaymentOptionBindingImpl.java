/*
 * Binds a payment-choice panel whose LinearLayout root holds text actions, an image button, a
 * refresh image and two nested rows. mapBindings fills a ten-slot array from the static id table.
 * The constructor casts the nine views in ActionRowBaseBinding's parameter order and keeps slot 0
 * as the root. A dirty flag guarded by the binding's monitor records pending rebinds, and since
 * nothing is bound, executing bindings only clears it.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class PaymentOptionBindingImpl extends ActionRowBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        // The nine ids take slots 1 to 9; no id maps to 0, which holds the root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.txt_add_dbs_card, 1);
        viewsWithIds.put(R.id.txt_paylah_express, 2);
        viewsWithIds.put(R.id.ll_payment_option, 3);
        viewsWithIds.put(R.id.txt_change_address, 4);
        viewsWithIds.put(R.id.customTextView16, 5);
        viewsWithIds.put(R.id.ll_paylah_express, 6);
        viewsWithIds.put(R.id.imgbtn_paylah_express, 7);
        viewsWithIds.put(R.id.btnSavePaylah, 8);
        viewsWithIds.put(R.id.imgRefresh, 9);
    }

    /**
     * Initial -1 makes the binding report pending work before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public PaymentOptionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Array length 10 is the highest slot, 9, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }

    private PaymentOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, so slot 8 comes first; slot 7 is the only
        // ImageButton and slot 9 the only ImageView, and a mismatch in the layout throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[5]
            , (ImageView) bindings[9]
            , (ImageButton) bindings[7]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[3]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[2]
            );
        // The root must be a LinearLayout; its plain tag is cleared so getTag() on it returns
        // null.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll comes after setRootTag so the scheduled rebind sees a finished binding.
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
            // Clearing to 0 makes hasPendingBindings false until the next invalidateAll.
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
