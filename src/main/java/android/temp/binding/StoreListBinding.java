/*
 * Binds a store-list layout rooted in a NestedScrollView that has no variables. mapBindings fills
 * an eleven-slot array from root. The private constructor hands slots 1 to 10 to
 * StoreListBaseBinding, which keeps them as public fields, and keeps slot 0 as the root. After
 * tagging root with this binding it calls invalidateAll, and the rebind that follows runs
 * executeBindings, which binds nothing and just clears the dirty flag.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valberen.koufueat.R;

public class StoreListBinding extends StoreListBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private final NestedScrollView rootLayout;

    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each id's slot is where mapBindings stores that view; for example, R.id.fab_list_up at
        // 10 ends up in the fabListUp field through bindings[10].
        sViewsWithIds.put(R.id.llTop, 1);
        sViewsWithIds.put(R.id.llSelectOptions, 2);
        sViewsWithIds.put(R.id.spinnerDiningchoice, 3);
        sViewsWithIds.put(R.id.cl_delivery, 4);
        sViewsWithIds.put(R.id.tvDeliveringTo, 5);
        sViewsWithIds.put(R.id.txt_delivery_address, 6);
        sViewsWithIds.put(R.id.ivRightArrow, 7);
        sViewsWithIds.put(R.id.rvStoreList, 8);
        sViewsWithIds.put(R.id.viewNoData, 9);
        sViewsWithIds.put(R.id.fab_list_up, 10);
    }

    public StoreListBinding(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: 0 for the root and 1 to 10 for the mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private StoreListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order: slot 4 comes first as
        // clDelivery and slot 1 fifth as llTop, so this list and the table above must change
        // together.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[4]
                , (FloatingActionButton) bindings[10]
                , (AppCompatImageView) bindings[7]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[1]
                , (RecyclerView) bindings[8]
                , (AppCompatSpinner) bindings[3]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[9]
        );
        this.rootLayout = (NestedScrollView) bindings[0];
        // Clears the root's tag, then setRootTag stores this binding on root so it can be found
        // from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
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
    }

}
