/*
 * Binds an outlet list screen whose ConstraintLayout root holds toolbar and header rows, an
 * address autocomplete, favourite and full outlet lists with their empty-state texts, and a
 * no-data panel. mapBindings fills a 29-slot array: slots 3 to 28 come from the static id table,
 * and slots 1 and 2 come from views without a table entry. The constructor passes all 28 views to
 * HomeBaseBinding and clears the lookup tags on the inherited headerLayout and contentLayout and
 * on the root. A single synchronized dirty flag records pending rebinds, and executing bindings
 * only clears it.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valberen.koufueat.R;
import com.valberen.koufueat.views.CustomButton;

public class OutletListBindingImpl extends HomeBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        // The table starts at slot 3; slots 1 and 2 have no id entry here, so mapBindings can only
        // fill them from the views' binding tags, and slot 0 is the root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tbMain, 3);
        viewsWithIds.put(R.id.includeOrders, 4);
        viewsWithIds.put(R.id.llOutletInformation, 5);
        viewsWithIds.put(R.id.tvOutletName, 6);
        viewsWithIds.put(R.id.llOutlet, 7);
        viewsWithIds.put(R.id.tvAutoCompleteAddressAddress, 8);
        viewsWithIds.put(R.id.btnClose, 9);
        viewsWithIds.put(R.id.img_clear, 10);
        viewsWithIds.put(R.id.llDelivery, 11);
        viewsWithIds.put(R.id.ivLocation, 12);
        viewsWithIds.put(R.id.txt_delivery_address, 13);
        viewsWithIds.put(R.id.llMain, 14);
        viewsWithIds.put(R.id.view_no_data, 15);
        viewsWithIds.put(R.id.btn_enter_new_address, 16);
        viewsWithIds.put(R.id.nsvMain, 17);
        viewsWithIds.put(R.id.cvFav, 18);
        viewsWithIds.put(R.id.ivHeart, 19);
        viewsWithIds.put(R.id.tvFavouriteOutlet, 20);
        viewsWithIds.put(R.id.ivFavoriteUpDown, 21);
        viewsWithIds.put(R.id.rvOutletListFav, 22);
        viewsWithIds.put(R.id.tvNoFavouriteFound, 23);
        viewsWithIds.put(R.id.cvData, 24);
        viewsWithIds.put(R.id.ivOutletImage, 25);
        viewsWithIds.put(R.id.tvOutlet, 26);
        viewsWithIds.put(R.id.tvNoOutletFound, 27);
        viewsWithIds.put(R.id.rvOutletList, 28);
    }

    /**
     * -1 keeps the binding marked pending until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public OutletListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 29 is 28 view slots plus slot 0 for the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, includes, viewsWithIds));
    }

    private OutletListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every slot from 1 to 28 appears exactly once among these 28 arguments, ordered by the
        // superclass signature: the first is slot 9 and the last slot 15. Slots 3 and 4 are cast
        // only to View, so the superclass sees no narrower type for them.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[9]
            , (CustomButton) bindings[16]
            , (CardView) bindings[24]
            , (CardView) bindings[18]
            , (AppCompatImageView) bindings[10]
            , (View) bindings[4]
            , (AppCompatImageView) bindings[21]
            , (AppCompatImageView) bindings[19]
            , (AppCompatImageView) bindings[12]
            , (AppCompatImageView) bindings[25]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[14]
            , (RelativeLayout) bindings[7]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[5]
            , (NestedScrollView) bindings[17]
            , (RecyclerView) bindings[28]
            , (RecyclerView) bindings[22]
            , (View) bindings[3]
            , (AppCompatAutoCompleteTextView) bindings[8]
            , (AppCompatTextView) bindings[20]
            , (AppCompatTextView) bindings[23]
            , (TextView) bindings[27]
            , (TextView) bindings[26]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[13]
            , (LinearLayout) bindings[15]
            );
        // headerLayout and contentLayout are inherited fields; their plain tags are cleared as the
        // root's is, so getTag() on them returns null afterward.
        this.headerLayout.setTag(null);
        this.contentLayout.setTag(null);
        // The root comes from slot 0 and must be a ConstraintLayout, or the cast throws.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, after every field and tag is set, because it schedules a rebind.
        invalidateAll();
    }

    // This layout has no observable fields or variables.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells ViewDataBinding that no field change needs a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no bound values, resetting the flag is all a rebind does.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag, whether the initial -1 or the 1 from invalidateAll, reports
            // pending work.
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
            // take, so another thread sees the change.
            mDirtyFlags = 1;
        }
        // Requested outside the synchronized block so the monitor is not held while the rebind is
        // scheduled.
        requestRebind();
    }

}
