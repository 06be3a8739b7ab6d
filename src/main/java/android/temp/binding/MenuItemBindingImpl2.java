/*
 * Binds a 20-view layout that has no variables or expressions. sViewsWithIds gives slots 1 to 19
 * by view id, and mapBindings fills an array of 20. The private constructor casts slots 1 to 19
 * into the MenuItemBinding3 parameters and keeps slot 0, the root ConstraintLayout, in its own
 * field. After construction dirtyFlags stays 0x1L until executeBindings() resets it to 0,
 * hasPendingBindings() reports that state, and all three methods touch the flags under the lock on
 * this.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class MenuItemBindingImpl2 extends MenuItemBinding3  {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
        null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only slot 0 is missing, because the root reaches mapBindings through its binding tag
        // rather than through an id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlMain, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.cardView3, 4);
        sViewsWithIds.put(R.id.ivMenuItemImage, 5);
        sViewsWithIds.put(R.id.constraint_layout1, 6);
        sViewsWithIds.put(R.id.tvMenuPrice, 7);
        sViewsWithIds.put(R.id.tVMenuUPPrice, 8);
        sViewsWithIds.put(R.id.imgHealthyLogo, 9);
        sViewsWithIds.put(R.id.tvMenuItemDec, 10);
        sViewsWithIds.put(R.id.scrollView, 11);
        sViewsWithIds.put(R.id.llTop, 12);
        sViewsWithIds.put(R.id.llMenuOptions, 13);
        sViewsWithIds.put(R.id.llMenuQuantity, 14);
        sViewsWithIds.put(R.id.tvMenuMinusQuantity, 15);
        sViewsWithIds.put(R.id.tvMenuItemQuantity, 16);
        sViewsWithIds.put(R.id.txtMenuPlusQuantity, 17);
        sViewsWithIds.put(R.id.clBottom, 18);
        sViewsWithIds.put(R.id.btnContinue, 19);
    }
    /**
     * Starts at -1L with all bits set, so hasPendingBindings() returns true until executeBindings() first runs.
     */
    private long dirtyFlags = -1L;
    /**
     * This class keeps the root itself because MenuItemBinding3 stores no views.
     */
    private final ConstraintLayout rootLayout;

    public MenuItemBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 20 is one more than the highest slot in the table (19).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private MenuItemBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is the MenuItemBinding3 parameter order: btnContinue comes first and takes
        // bindings[19], then cardView3 takes bindings[4]. The ImageView casts at slots 15 and 17
        // must match the layout's view classes, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[19]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.ImageView) bindings[17]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers this binding on the root, so DataBindingUtil.getBinding(root) returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0 under the lock; hasPendingBindings() stays true until executeBindings() writes 0.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // This layout has no observable fields or variables.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Rejects every variable id, since the layout declares none.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Only zeroes the flags; nothing is written to the views.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
