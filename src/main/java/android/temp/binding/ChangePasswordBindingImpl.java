/*
 * Maps the change-password layout's views into a fixed slot array and wires the
 * password-guidelines layout in as a nested binding. The public constructor asks
 * ViewDataBinding.mapBindings to fill seven slots. The private constructor then casts each slot to
 * its view type, clears tags on the root and container, and registers the nested binding. Dirty
 * state is one long guarded by a lock on this: invalidateAll sets it and schedules a rebind, and
 * executeBindings clears it and forwards the pass to the nested binding, since the layout has no
 * variables of its own.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class ChangePasswordBindingImpl extends ChangePasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root, 1 the container, 2 the included guidelines layout, and 3 to
        // 6 the id-bearing views below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The guidelines layout is included inside slot 1, the container, and its binding is
        // stored in slot 2.
        sIncludes.setIncludes(1, new String[] {"layout_password_guidelines"},
            new int[] {2}, new int[] {R.layout.layout_password_guidelines});
        // Maps each view id to the slot mapBindings stores it in; the private constructor reads
        // the same indices back, so the two must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edtOldPassword, 3);
        sViewsWithIds.put(R.id.edtNewPassword, 4);
        sViewsWithIds.put(R.id.edtConfirmPassword, 5);
        sViewsWithIds.put(R.id.btnChangePassword, 6);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayoutCompat mboundView1;
    @NonNull
    private final AbstractTextBinding mboundView21;

    public ChangePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ChangePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        // Slot 2 holds a binding object rather than a view; registering it with
        // setContainedBinding routes its rebind requests through this binding.
        this.mboundView21 = (AbstractTextBinding) bindings[2];
        setContainedBinding(this.mboundView21);
        setRootTag(root);
        // Starts dirty so the first pass binds both this layout and the nested one.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, as the layout has no variables. Any nonzero value means a
                // rebind is pending, and the field starts with all bits set, so a fresh instance
                // already counts as dirty.
                mDirtyFlags = 0x1L;
        }
        // Invalidation cascades to the nested guidelines binding so both refresh in the same pass.
        this.mboundView21.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding also counts, so a caller flushing bindings does not
        // skip it.
        if (mboundView21.hasPendingBindings()) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared under the lock before any work, so an invalidate that arrives
            // during the pass sets it again and is not lost.
            mDirtyFlags = 0;
        }
        // Nothing of its own to bind; the pass only runs the nested binding's pending work.
        ViewDataBinding.executeBindingsOn(this.mboundView21);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
