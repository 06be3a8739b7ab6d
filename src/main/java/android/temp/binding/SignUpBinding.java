/*
 * Binds the sign-up form layout. A ConstraintLayout root wraps a second ConstraintLayout that
 * contains an included password-guidelines layout, and the form has edit texts, an autocomplete
 * field, a checkbox and a sign-up button. The public constructor maps 23 slots, and the private
 * constructor passes twenty typed views to AddressFormBinding. It keeps both ConstraintLayouts and
 * the included binding, makes that binding its child and marks everything dirty. Each later step
 * also reaches the child: invalidation, execution and the pending check.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class SignUpBinding extends AddressFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * All bits set, so hasPendingBindings returns true until executeBindings has run.
     */
    private long dirtyFlags = -1L;

    private final ConstraintLayout rootLayout;
    /**
     * The ConstraintLayout in slot 1 has no entry in the id table; it is kept because the include
     * entry in the static block names slot 1 as the view that contains the password guidelines.
     */
    private final ConstraintLayout secondaryLayout;
    /**
     * Child binding for layout_password_guidelines, taken from slot 3; every method below forwards
     * to it.
     */
    private final AbstractTextBinding passwordGuidelinesBinding;


    // 1) map the views of the layout and delegate to the private constructor
    public SignUpBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots: the root at 0, the second ConstraintLayout at 1, tbMain at 2, the included
        // binding at 3 and the ids at 4 to 22.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    // 4) execute bindings -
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
            this.dirtyFlags = 0L;
        }

        // Runs the included binding's pending work right after clearing this binding's flag, so
        // one rebind also refreshes the guidelines.
        executeBindingsOn(this.passwordGuidelinesBinding);

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        // Reached only when this binding's own flags are zero; pending work in the guidelines
        // layout still makes the whole form pending.
        if (this.passwordGuidelinesBinding.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    // 3) on invalidating bindings
    @Override
    public void invalidateAll() {
        long dirtyFlags = 1L;
        synchronized (this) {
            this.dirtyFlags = dirtyFlags;
        }

        // Requires passwordGuidelinesBinding to be set already, so the constructor assigns that
        // field before its final invalidateAll call.
        this.passwordGuidelinesBinding.invalidateAll();

        requestRebind();
    }

    // 2) private constructor-
    private SignUpBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // 2.1) call super constructor with the mapped views
        super(bindingComponent, root, 0,
                (AppCompatImageView) bindings[17],
                (AppCompatButton) bindings[22],
                (AppCompatCheckBox) bindings[21],
                (AppCompatEditText) bindings[14],
                (AppCompatEditText) bindings[10],
                (AppCompatEditText) bindings[6],

                (AppCompatEditText) bindings[12],
                (AppCompatEditText) bindings[8],
                (AppCompatEditText) bindings[19],

                (LinearLayout) bindings[15],
                (LinearLayout) bindings[13],
                (LinearLayout) bindings[9],
                (LinearLayout) bindings[20],
                (LinearLayout) bindings[5],
                (LinearLayout) bindings[11],
                (LinearLayout) bindings[7],
                (LinearLayout) bindings[18],
                (NestedScrollView) bindings[4],
                (View) bindings[2],
                (AppCompatAutoCompleteTextView) bindings[16]
        );

        // 2.2) set up the root and included layouts
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.secondaryLayout = (ConstraintLayout) bindings[1];
        // Both ConstraintLayouts have their plain tags cleared once mapping has used them.
        secondaryLayout.setTag(null);

        this.passwordGuidelinesBinding = (AbstractTextBinding) bindings[3];
        // Registers this binding as the child's parent before setRootTag and invalidateAll;
        // invalidateAll calls into the child.
        setContainedBinding(this.passwordGuidelinesBinding);

        setRootTag(root);

        // 2.3) invalidate all-
        invalidateAll();

    }

    static {
        // setIncludes records that the view in slot 1 contains one include,
        // layout_password_guidelines, whose binding goes into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(
                1,
                new String[]{"layout_password_guidelines"},
                new int[]{3},
                new int[]{R.layout.layout_password_guidelines}
        );
        sViewsWithIds = new SparseIntArray();
        // tbMain takes slot 2, ahead of the include's slot 3. It is passed to the superclass as a
        // plain View.
        sViewsWithIds.put(R.id.tbMain, 2);
        sViewsWithIds.put(R.id.nsvMain, 4);
        sViewsWithIds.put(R.id.llName, 5);
        sViewsWithIds.put(R.id.edtName, 6);
        sViewsWithIds.put(R.id.llPhoneNumber, 7);
        sViewsWithIds.put(R.id.edtPhone, 8);
        sViewsWithIds.put(R.id.llEmail, 9);
        sViewsWithIds.put(R.id.edtEmail, 10);
        sViewsWithIds.put(R.id.llPassword, 11);
        sViewsWithIds.put(R.id.edtPassword, 12);
        sViewsWithIds.put(R.id.llConfirmPassword, 13);
        sViewsWithIds.put(R.id.edtConfirmPassword, 14);
        sViewsWithIds.put(R.id.llAddress, 15);
        sViewsWithIds.put(R.id.tvAutoCompleteAddressAddress, 16);
        // btnClose takes slot 17, after the address fields, but as the first parameter name in
        // sort order it is passed first in the constructor.
        sViewsWithIds.put(R.id.btnClose, 17);
        sViewsWithIds.put(R.id.llReferer, 18);
        sViewsWithIds.put(R.id.edtReferer, 19);
        sViewsWithIds.put(R.id.llInfo, 20);
        sViewsWithIds.put(R.id.cbSubscribed, 21);
        sViewsWithIds.put(R.id.btnSignUpNew, 22);

    }
}
