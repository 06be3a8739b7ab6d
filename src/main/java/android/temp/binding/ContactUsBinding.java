/*
 * Binds a scrollable contact form of six text fields, three spinners, a date row, an image list
 * and a submit button, none tied to variables. The public constructor walks the inflated tree once
 * with mapBindings into a 26-slot array. The private constructor casts each slot, hands 25 views
 * to CheckoutFormBaseBinding, keeps slot 0 as the ScrollView root and schedules a first pass. The
 * dirty flag then moves from 1 to 0 when executeBindings runs, and hasPendingBindings reports
 * whether that pass is still owed.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valberen.koufueat.R;

public class ContactUsBinding extends CheckoutFormBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot, filling slots 1 to 25; for example btnContactUsSubmit goes to
     * 25, which the constructor casts to AppCompatButton.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.llContactUsName, 1);
        sViewsWithIds.put(R.id.edtContactUsName, 2);
        sViewsWithIds.put(R.id.llContactUsEmailId, 3);
        sViewsWithIds.put(R.id.edtContactUsEmailId, 4);
        sViewsWithIds.put(R.id.llContactUsMobile, 5);
        sViewsWithIds.put(R.id.edtContactUsMobileNo, 6);
        sViewsWithIds.put(R.id.llContactUsOutlet, 7);
        sViewsWithIds.put(R.id.spinnerContactUsOutlet, 8);
        sViewsWithIds.put(R.id.llContactUsStall, 9);
        sViewsWithIds.put(R.id.spinnerContactUsStall, 10);
        sViewsWithIds.put(R.id.llContactUsIssueType, 11);
        sViewsWithIds.put(R.id.spinnerContactUsIssueType, 12);
        sViewsWithIds.put(R.id.llContactUsReciept, 13);
        sViewsWithIds.put(R.id.edtContactUsReciept, 14);
        sViewsWithIds.put(R.id.llContactUsDateTime, 15);
        sViewsWithIds.put(R.id.tvDate, 16);
        sViewsWithIds.put(R.id.edtContactUsDate, 17);
        sViewsWithIds.put(R.id.flContactUsDateTime, 18);
        sViewsWithIds.put(R.id.llContactUsImageAttachments, 19);
        sViewsWithIds.put(R.id.rvImageRecycler, 20);
        sViewsWithIds.put(R.id.ivImageSelection, 21);
        sViewsWithIds.put(R.id.llContactUsMessage, 22);
        sViewsWithIds.put(R.id.edtContactUsMessage, 23);
        sViewsWithIds.put(R.id.txtMsgInfo, 24);
        sViewsWithIds.put(R.id.btnContactUsSubmit, 25);
    }
    // views
    @NonNull
    private final ScrollView root;

    public ContactUsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 slots: the root at 0 plus the 25 mapped ids; any view the layout lacks leaves null in
        // its slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ContactUsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the base constructor's parameters, not slot order: slot 25
        // comes first, then 17, 4, 23 and so on.
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[25]
            , (AppCompatEditText) bindings[17]
            , (AppCompatEditText) bindings[4]
            , (AppCompatEditText) bindings[23]
            , (AppCompatEditText) bindings[6]
            , (AppCompatEditText) bindings[2]
            , (AppCompatEditText) bindings[14]
            , (FrameLayout) bindings[18]
            , (AppCompatImageView) bindings[21]
            , (RelativeLayout) bindings[15]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[19]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[22]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[9]
            , (RecyclerView) bindings[20]
            , (AppCompatSpinner) bindings[12]
            , (AppCompatSpinner) bindings[8]
            , (AppCompatSpinner) bindings[10]
            , (AppCompatTextView) bindings[16]
            , (AppCompatTextView) bindings[24]
            );
        // Slot 0 is not in the id map, so it must hold the root found by mapBindings; a view there
        // that is not a ScrollView throws ClassCastException here.
        this.root = (ScrollView) bindings[0];
        this.root.setTag(null);
        // Comes after the tag is cleared, so the clear cannot undo the binding that setRootTag
        // attaches to the root.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Returning false tells the framework that the change needs no rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // False tells callers that this layout accepts no variable, whatever the id.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
