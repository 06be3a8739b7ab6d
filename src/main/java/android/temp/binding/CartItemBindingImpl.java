/*
 * Binds a cart row whose FrameLayout root holds a SwipeRevealLayout, a card, text views and a
 * quantity row. A static id-to-slot table lets ViewDataBinding.mapBindings gather thirteen views
 * plus the root into an array. The private constructor casts each slot to its widget type for
 * SwipeCardBaseBinding. A single dirty flag, read and written under the binding's own monitor,
 * records whether a rebind is pending. With no variables or observed fields, executeBindings only
 * clears that flag, so a rebind changes no view.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;
import com.valberen.koufueat.views.SwipeRevealLayout;

public class CartItemBindingImpl extends SwipeCardBaseBinding {

    /**
     * A null includes table tells mapBindings there are no included layouts to bind.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        // Each view id maps to its slot in the bindings array; no id maps to 0, which is kept for
        // the root layout that the constructor reads.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.swipe_layout, 1);
        viewsWithIds.put(R.id.delete_layout, 2);
        viewsWithIds.put(R.id.front_layout, 3);
        viewsWithIds.put(R.id.cardView3, 4);
        viewsWithIds.put(R.id.ivMenuItemImage, 5);
        viewsWithIds.put(R.id.tvMenuItemName, 6);
        viewsWithIds.put(R.id.textItemOption, 7);
        viewsWithIds.put(R.id.textItemPrice, 8);
        viewsWithIds.put(R.id.tvMenuUPPrice, 9);
        viewsWithIds.put(R.id.llMenuQuantity, 10);
        viewsWithIds.put(R.id.tvMenuMinusQuantity, 11);
        viewsWithIds.put(R.id.tvMenuItemQuantity, 12);
        viewsWithIds.put(R.id.txtMenuPlusQuantity, 13);
    }

    /**
     * Starting at -1, with every bit set, makes hasPendingBindings report true even before the
     * constructor's invalidateAll narrows the value to 1.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout rootLayout;

    public CartItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array length, 14, is one more than the highest slot, 13, so every mapped index fits.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, viewsWithIds));
    }

    private CartItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[4]
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[3]
            , (AppCompatImageView) bindings[5]
            , (LinearLayout) bindings[10]
            , (SwipeRevealLayout) bindings[1]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[12]
            , (AppCompatTextView) bindings[11]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[13]
            );
        // The root comes from slot 0; its plain tag is cleared once mapping is done, so getTag()
        // on the root returns null afterward.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag attaches this binding to the root so it can be looked up from the view later;
        // invalidateAll runs last so the rebind it schedules sees every field already set.
        setRootTag(root);
        invalidateAll();
    }

    // This layout has no observable fields or variables.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells ViewDataBinding that a field change needs no rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing to 0 is what makes hasPendingBindings return false until the next
            // invalidateAll.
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
            // The flag is written under the same lock that hasPendingBindings and executeBindings
            // take, so a change made on one thread is seen on another.
            mDirtyFlags = 1;
        }
        // requestRebind is called outside the synchronized block, so the binding's monitor is not
        // held while the rebind is scheduled.
        requestRebind();
    }

}
