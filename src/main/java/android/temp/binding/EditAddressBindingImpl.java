/*
 * Binds a 14-view layout with no variables or expressions. sViewsWithIds assigns slots 2 to 13 by
 * id, and mapBindings fills an array of 14. The private constructor casts those slots into the
 * thirteen view parameters of EditAddressBinding, and keeps slot 0, a FrameLayout, in its own
 * rootFrame field. dirtyFlags then records whether a rebind is pending: invalidateAll() sets it
 * and schedules one, executeBindings() clears it, and hasPendingBindings() reads it.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class EditAddressBindingImpl extends EditAddressBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
        null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 0 and 1 are absent here because mapBindings takes them from the binding tags on
        // the root FrameLayout and on the inner LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewNoData, 2);
        sViewsWithIds.put(R.id.cvEditAddress, 3);
        sViewsWithIds.put(R.id.llEditAddressAddress, 4);
        sViewsWithIds.put(R.id.tvAutoCompleteAddressAddress, 5);
        sViewsWithIds.put(R.id.btnClose, 6);
        sViewsWithIds.put(R.id.cvLocation, 7);
        sViewsWithIds.put(R.id.llLocation, 8);
        sViewsWithIds.put(R.id.ivLocation, 9);
        sViewsWithIds.put(R.id.cvMain, 10);
        sViewsWithIds.put(R.id.llRecycler, 11);
        sViewsWithIds.put(R.id.rvSelectAddress, 12);
        sViewsWithIds.put(R.id.btnAddAddress, 13);
    }
    private long dirtyFlags = -1L;
    /**
     * Holds slot 0, the outermost view; it is kept here because EditAddressBinding exposes only
     * the inner LinearLayout.
     */
    private final FrameLayout rootFrame;

    public EditAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private EditAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base parameter order, not slot order: btnAddAddress takes
        // bindings[13], the slot that R.id.btnAddAddress maps to, and viewNoData comes last with
        // bindings[2].
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[5]
            , (android.view.View) bindings[2]
            );
        this.rootLayout.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        // rootFrame can only be assigned and untagged after super() returns; both tagged views now
        // have their plain tag cleared.
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 stays set until executeBindings() zeroes the flags.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
