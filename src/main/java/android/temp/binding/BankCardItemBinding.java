/*
 * Binds the bank card list item layout, whose root is a LinearLayout, with no variables and no
 * observed fields. The public constructor maps the views into a ten-slot array keyed by the id
 * table below. The private constructor hands nine of them to BaseBankCardBinding, keeps the root,
 * and marks everything dirty. From then on, invalidateAll, executeBindings and hasPendingBindings
 * only set, clear and test dirtyFlags under this object's lock.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class BankCardItemBinding extends BaseBankCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Minus one has all bits set, so hasPendingBindings returns true from construction until the
     * first executeBindings.
     */
    private long dirtyFlags = -1L;

    private final LinearLayout rootLayout;


    // 1) map the views of the layout and delegate to the private constructor
    public BankCardItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at 0 plus nine ids at 1 to 9. A count lower than the highest slot
        // plus one would leave no room for that view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    // 4) execute bindings -
    // This layout has no observable fields or variables.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base class that no field change needs a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id, because the layout declares none to store.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }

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

    // 3) on invalidating bindings
    @Override
    public void invalidateAll() {
        long dirtyFlags = 1L;
        synchronized (this) {
            // Any nonzero value counts as pending; 1 is enough, since no individual bits are ever
            // tested.
            this.dirtyFlags = dirtyFlags;
        }

        requestRebind();
    }

    // 2) private constructor-
    private BankCardItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // 2.1) call super constructor with the mapped views
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[1],
                (CardView) bindings[3],
                (AppCompatImageView) bindings[4],
                (AppCompatImageView) bindings[2],
                (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[9],
                (AppCompatTextView) bindings[7],
                (View) bindings[8]
        );

        // 2.2) set up the root layout
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);

        // 2.3) invalidate all-
        invalidateAll();

    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clProfileItem, 1);
        sViewsWithIds.put(R.id.ivDiscountProfile, 2);
        sViewsWithIds.put(R.id.cvImage, 3);
        sViewsWithIds.put(R.id.ivBankCardIcon, 4);
        sViewsWithIds.put(R.id.tvAccountNumber, 5);
        sViewsWithIds.put(R.id.tvDefault, 6);
        sViewsWithIds.put(R.id.tvSetAsDefault, 7);
        sViewsWithIds.put(R.id.view1, 8);
        // tvDelete takes slot 9 and tvSetAsDefault slot 7, which is why 9 comes before 7 in the
        // constructor's casts.
        sViewsWithIds.put(R.id.tvDelete, 9);

    }
}
