/*
 * Binds a card item layout with a LinearLayout root and five views found by ID, with no included
 * layouts, variables or expressions. The public constructor has mapBindings collect the views into
 * an array, and the private constructor hands that array to the superclass. The only state kept
 * afterwards is a dirty flag: invalidateAll() sets it, executeBindings() clears it and
 * hasPendingBindings() reads it.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;
import com.valberen.koufueat.views.CustomTextView;

public class CardItemBinding2 extends AbstractCustomTextBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mRootLayout;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Each value is the array slot that mapBindings fills with that view. Slot 0 holds the
        // root, so five IDs plus the root need the six slots that the public constructor requests.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_card_logo, 1);
        sViewsWithIds.put(R.id.txt_card_no, 2);
        sViewsWithIds.put(R.id.txt_defult, 3);
        sViewsWithIds.put(R.id.txt_set_as_default, 4);
        sViewsWithIds.put(R.id.txt_remove, 5);
    }

    public CardItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CardItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] boundBindings) {
        // The superclass takes the views in its own parameter order, so slot 5 is passed before
        // slot 4; reordering these casts would swap the two text views.
        super(bindingComponent, root, 0,
                (ImageView) boundBindings[1],
                (CustomTextView) boundBindings[2],
                (CustomTextView) boundBindings[3],
                (CustomTextView) boundBindings[5],
                (CustomTextView) boundBindings[4]);
        this.mRootLayout = (LinearLayout) boundBindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty until executeBindings() runs.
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
