/*
 * Binds a restaurant list item: a card with a logo, title, dine-in, takeaway and delivery icons,
 * outlet status, distance and a delete icon. mapBindings yields 13 slots, with the root at 0 and
 * the twelve ids at 1 to 12. The root RelativeLayout is passed to the superclass, which stores it
 * in its public rootLayout field. The lifecycle methods only set, clear and read a dirty flag,
 * because the layout has no variables.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class RestaurantItemBinding extends BaseRestaurantItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardView3, 1);
        sViewsWithIds.put(R.id.ivRestaurantLogo, 2);
        sViewsWithIds.put(R.id.rlIcons, 3);
        sViewsWithIds.put(R.id.tvRestaurantTitle, 4);
        sViewsWithIds.put(R.id.llIcons, 5);
        sViewsWithIds.put(R.id.ivDineIn, 6);
        sViewsWithIds.put(R.id.ivTakeaway, 7);
        sViewsWithIds.put(R.id.ivDelivery, 8);
        sViewsWithIds.put(R.id.txt_outlet_status, 9);
        sViewsWithIds.put(R.id.llDistance, 10);
        sViewsWithIds.put(R.id.tvDistance, 11);
        sViewsWithIds.put(R.id.ivRestaurantDelete, 12);
    }

    public RestaurantItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private RestaurantItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The icons are passed as delivery (slot 8), dine-in (6), restaurant delete (12), logo (2)
        // and takeaway (7). This matches the superclass parameters, which are in alphabetical
        // order of name.
        super(bindingComponent, root, 0, (CardView) bindings[1], (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[12], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[7], (LinearLayoutCompat) bindings[10], (LinearLayout) bindings[5], (RelativeLayout) bindings[3], (RelativeLayout) bindings[0], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[9]);
        // rootLayout is read from the superclass field, which was set to slot 0 during super, so
        // this clears the root view's own tag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * -1 marks the item as pending until the first executeBindings; invalidateAll then writes 1.
     */
    private long mDirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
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
                mDirtyFlags = 0;
        }
    }
}
