/*
 * Binds a profile-editing form under a NestedScrollView root, with a profile image and floating
 * edit button, name, email and phone fields, and verify and update buttons, all found by ID. There
 * are no variables, expressions or included layouts. Once the private constructor hands the mapped
 * views to the superclass, the class only tracks a dirty flag. invalidateAll() sets the flag and
 * requests a rebind, executeBindings() clears it without touching any view, and
 * hasPendingBindings() reports it.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valberen.koufueat.R;

public class EditProfileBinding extends AbstractFabFormBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final NestedScrollView mRootLayout;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Thirteen IDs fill slots 1 to 13 and the root fills slot 0, which is why the public
        // constructor requests 14 slots from mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlMain, 1);
        sViewsWithIds.put(R.id.cvMainImg, 2);
        sViewsWithIds.put(R.id.ivProfileImage, 3);
        sViewsWithIds.put(R.id.fabEditProfileImage, 4);
        sViewsWithIds.put(R.id.tvImageName, 5);
        sViewsWithIds.put(R.id.llName, 6);
        sViewsWithIds.put(R.id.edtProfileName, 7);
        sViewsWithIds.put(R.id.llEmail, 8);
        sViewsWithIds.put(R.id.edtEmail, 9);
        sViewsWithIds.put(R.id.llPhoneNumberName, 10);
        sViewsWithIds.put(R.id.edtProfilePhoneNo, 11);
        sViewsWithIds.put(R.id.btn_verify, 12);
        sViewsWithIds.put(R.id.btnUpdate, 13);
    }

    public EditProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private EditProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] boundBindings) {
        // Casts follow the superclass's parameter order rather than slot order. For example, the
        // update button in slot 13 comes before the verify button in slot 12, and the email field
        // in slot 9 comes before the name field in slot 7. Each cast must match the view type the
        // layout puts in that slot, or the constructor throws ClassCastException.
        super(bindingComponent, root, 0,
                (AppCompatButton) boundBindings[13],
                (AppCompatButton) boundBindings[12],
                (CardView) boundBindings[2],
                (AppCompatEditText) boundBindings[9],
                (AppCompatEditText) boundBindings[7],
                (AppCompatEditText) boundBindings[11],
                (FloatingActionButton) boundBindings[4],
                (AppCompatImageView) boundBindings[3],
                (LinearLayout) boundBindings[8],
                (LinearLayout) boundBindings[6],
                (LinearLayout) boundBindings[10],
                (RelativeLayout) boundBindings[1],
                (AppCompatTextView) boundBindings[5]);
        this.mRootLayout = (NestedScrollView) boundBindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll() runs last so the binding starts out dirty.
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
            // Nothing is written to the views here; clearing the flag is the whole rebind.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
