/*
 * Binds the change-password screen: a toolbar, new and confirm password fields, a save button, and
 * an included password-guidelines layout with its own binding. mapBindings fills a 7-slot array:
 * slot 0 is the ConstraintLayout root, slot 3 is the child binding inflated from the included
 * layout, and slots 2, 4, 5 and 6 are views found by id. Invalidating, checking for pending work
 * and executing bindings all reach passwordGuidelines too, so this binding reports clean only when
 * both it and the child are clean.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class ChangePasswordBinding2 extends ContactUsBindingBase {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    static {
        // Seven slots: the root, the container at 1, the toolbar at 2, the included binding at 3,
        // and three more views found by id.
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        // the password guidelines layout is included into the container at index 1
        includedLayouts.setIncludes(1, new String[]{"layout_password_guidelines"}, new int[]{3}, new int[]{R.layout.layout_password_guidelines});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tbMain, 2);
        viewsWithIds.put(R.id.edtNewPassword, 4);
        viewsWithIds.put(R.id.edtConfirmPassword, 5);
        viewsWithIds.put(R.id.btnSaveNewPassword, 6);
    }

    private long dirtyFlags;
    private final AbstractTextBinding passwordGuidelines;
    private final ConstraintLayout rootLayout;

    public ChangePasswordBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
    }

    private ChangePasswordBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatButton) bindings[6], (AppCompatEditText) bindings[5], (AppCompatEditText) bindings[4], (LinearLayout) bindings[1], (View) bindings[2]);
        // Starts nonzero so hasPendingBindings is true before the first pass; invalidateAll below
        // then sets it to 1.
        this.dirtyFlags = -1;
        this.root.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.passwordGuidelines = (AbstractTextBinding) bindings[3];
        // Links the child to this binding so the child's rebind requests go through this parent.
        setContainedBinding(this.passwordGuidelines);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        this.passwordGuidelines.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock. A clean parent still reports pending work while the included
        // layout has any.
        if (this.passwordGuidelines.hasPendingBindings()) {
            return true;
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
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.passwordGuidelines);
    }
}
