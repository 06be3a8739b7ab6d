/*
 * Concrete binding for a layout with an ImageView and three custom text views, and no variables.
 * The constructor maps the tree into a five-slot array and passes every slot, root included, to
 * ProfileHeaderBinding, so this class keeps no view field of its own. It then clears the tag on
 * the superclass's rootLayout, records itself on the root and marks itself dirty. The long dirty
 * flag, guarded by this object's monitor, is its only state.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class RestaurantHeaderBindingImpl extends ProfileHeaderBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Four ids fill slots 1 to 4; slot 0 is the root LinearLayout.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvHeaderRestaurantName, 1);
        sViewsWithIds.put(R.id.imgNavigation, 2);
        sViewsWithIds.put(R.id.textLocation, 3);
        sViewsWithIds.put(R.id.textDuration, 4);
    }

    public RestaurantHeaderBindingImpl(androidx.databinding.DataBindingComponent ncomponent, View nroot) {
        this(ncomponent, nroot, ViewDataBinding.mapBindings(ncomponent, nroot, 5, sIncludes, sViewsWithIds));
    }
    private RestaurantHeaderBindingImpl(androidx.databinding.DataBindingComponent ncomponent, View nroot, Object[] nbindings) {
        // The slots arrive as 2, 0, 4, 3, 1; the three CustomTextView slots share a type, so
        // swapping them would pass the casts.
        super(ncomponent, nroot, 0
            , (android.widget.ImageView) nbindings[2]
            , (android.widget.LinearLayout) nbindings[0]
            , (com.valberen.koufueat.views.CustomTextView) nbindings[4]
            , (com.valberen.koufueat.views.CustomTextView) nbindings[3]
            , (com.valberen.koufueat.views.CustomTextView) nbindings[1]
            );
        this.rootLayout.setTag(null);
        setRootTag(nroot);
        invalidateAll();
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

    /**
     * Sets bit 0, then calls requestRebind() outside the lock.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }

        requestRebind();
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffl;

    /**
     * Clears every bit until invalidateAll() runs again.
     */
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
            dirtyFlags = 0x0;
        }
    }
}
