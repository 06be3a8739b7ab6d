/*
 * Binds a LinearLayout root that holds another LinearLayout, a title text, an arrow image and a
 * RecyclerView, without variables. mapBindings builds a five-slot array, and the private
 * constructor hands every slot, root included, to ListBaseBinding. The constructor then clears the
 * root's tag, attaches this binding and requests a first pass, and the dirty flag tracks that pass
 * until executeBindings clears it.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valberen.koufueat.R;

public class FoodItemListBinding2 extends ListBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 1 to 4 come from these ids; slot 0, the root, is passed to the base as a LinearLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.llTop, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.img_arrow, 3);
        sViewsWithIds.put(R.id.rvFoodItemList, 4);
    }

    public FoodItemListBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus four mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FoodItemListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives slot 3 first, then 0, 1, 4 and 2, following its parameter order.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[3]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[1]
            , (RecyclerView) bindings[4]
            , (AppCompatTextView) bindings[2]
            );
        // Relies on the base having set linerLayoutTax. A null there throws before setRootTag runs.
        this.linerLayoutTax.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value 1 marks the single pending pass; executeBindings resets it to 0.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
