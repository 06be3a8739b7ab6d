/*
 * Binds a LinearLayout-rooted layout of fixed views plus one included sub-layout. The public
 * constructor maps the tree into seventeen slots. The private one passes thirteen id-mapped views
 * to CartSummaryBinding and keeps the root, two grouping layouts and the included
 * OrderDetailBaseBinding, registering that include as contained. Its dirty-state methods forward
 * to the include, so invalidating, checking or executing this binding also invalidates, checks or
 * executes the include.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class OrderStatusBinding extends CartSummaryBinding {

    /**
     * Seventeen slots: the root and two grouping layouts at 0 to 2, the include at 3, and the
     * thirteen ids of the table at 4 to 16.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(17);
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include inside slot 2, the header group, is bound from the currenttep layout into
        // slot 3.
        sIncludes.setIncludes(2, new String[]{"currenttep"}, new int[]{3}, new int[]{R.layout.currenttep});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llScroll, 4);
        sViewsWithIds.put(R.id.customTextView7, 5);
        sViewsWithIds.put(R.id.tvHeaderStatus, 6);
        sViewsWithIds.put(R.id.llEstimatedTime, 7);
        sViewsWithIds.put(R.id.txt_est_delivery_time, 8);
        sViewsWithIds.put(R.id.llHeaderToken, 9);
        sViewsWithIds.put(R.id.tvHeaderRestaurantName, 10);
        sViewsWithIds.put(R.id.tvHeaderCollectionTime, 11);
        sViewsWithIds.put(R.id.tvHeaderCollectionSlip, 12);
        sViewsWithIds.put(R.id.tvHeaderGSTRegNo, 13);
        sViewsWithIds.put(R.id.tvHeaderPaymentMode, 14);
        sViewsWithIds.put(R.id.llHeaderRemark, 15);
        sViewsWithIds.put(R.id.tvHeaderRemarkForRider, 16);
    }
    private final LinearLayout rootLayout;
    private final LinearLayoutCompat estimatedTimeGroup;
    private final LinearLayoutCompat headerGroup;
    /**
     * Read from slot 3, which mapBindings fills with the include's binding rather than a view.
     */
    private final OrderDetailBaseBinding currentStepInclude;

    public OrderStatusBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent,  root, mapBindings(bindingComponent, root, 17,
            sIncludes, sViewsWithIds));
    }
    private OrderStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter list, not slot order: the first is slot 5, then
        // 7, 15, 9 and 4. Any change to the id table must be mirrored in these indices.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[5]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[4]
            , (AppCompatTextView) bindings[12]
            , (AppCompatTextView) bindings[11]
            , (AppCompatTextView) bindings[13]
            , (AppCompatTextView) bindings[14]
            , (AppCompatTextView) bindings[16]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[8]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.estimatedTimeGroup = (LinearLayoutCompat) bindings[1];
        this.estimatedTimeGroup.setTag(null);
        this.headerGroup = (LinearLayoutCompat) bindings[2];
        this.headerGroup.setTag(null);
        this.currentStepInclude = (OrderDetailBaseBinding) bindings[3];
        // Registers the include under this binding before invalidateAll runs, so the first rebind
        // already covers it.
        setContainedBinding(this.currentStepInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        // Runs after this flag is set, so both bindings are dirty before requestRebind schedules a
        // pass.
        currentStepInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include alone is enough to return true, even when this flag is 0.
        if (currentStepInclude.hasPendingBindings()) {
            return true;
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
        // This binding's flag is cleared first, then the library helper runs the include's pending
        // bindings.
        ViewDataBinding.executeBindingsOn(currentStepInclude);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
}
