/*
 * Binds an outlet orders layout with a RelativeLayout root, a RecyclerView, a ViewPager, several
 * LinearLayouts, a CustomButton and a CustomTextView. There are no variables or observed fields.
 * The public constructor maps the views into nine slots, and the private constructor passes eight
 * of them to HomeLayoutBinding, keeps the root and marks everything dirty. invalidateAll,
 * executeBindings and hasPendingBindings then share dirtyFlags under this object's lock.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valberen.koufueat.R;
import com.valberen.koufueat.views.CustomButton;
import com.valberen.koufueat.views.CustomTextView;

public class OutletOrdersBinding extends HomeLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * All bits set at construction, so a binding that has never executed reports pending work.
     */
    private long dirtyFlags = -1L;

    private final RelativeLayout rootLayout;


    // 1) map the views of the layout and delegate to the private constructor
    public OutletOrdersBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 and eight ids at 1 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    // 4) execute bindings -
    // This layout has no observable fields or variables.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable object is ever registered with this binding.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared inside the lock, so a concurrent invalidateAll either happens
            // before this and is absorbed or happens after and stays visible.
            this.dirtyFlags = 0L;
        }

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

    // 3) on invalidating bindings
    @Override
    public void invalidateAll() {
        long dirtyFlags = 1L;
        synchronized (this) {
            this.dirtyFlags = dirtyFlags;
        }

        // Requested after releasing the lock, so the scheduled executeBindings can take the same
        // lock without contention from here.
        requestRebind();
    }

    // 2) private constructor-
    private OutletOrdersBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // 2.1) call super constructor with the mapped views
        super(bindingComponent, root, 0,
                (CustomButton) bindings[3],
                (LinearLayout) bindings[5],
                (LinearLayout) bindings[4],
                (LinearLayout) bindings[8],
                (ViewPager) bindings[6],
                (CustomTextView) bindings[7],
                (RecyclerView) bindings[1],
                (LinearLayout) bindings[2]
        );

        // 2.2) set up the root layout
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's plain tag once mapping is finished.
        this.rootLayout.setTag(null);

        setRootTag(root);

        // 2.3) invalidate all-
        invalidateAll();

    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvOutletList, 1);
        // viewNoData at slot 2 is cast to LinearLayout and passed last in the constructor.
        sViewsWithIds.put(R.id.viewNoData, 2);
        sViewsWithIds.put(R.id.btn_enter_new_address, 3);
        sViewsWithIds.put(R.id.llOrders, 4);
        sViewsWithIds.put(R.id.llOrderStatus, 5);
        sViewsWithIds.put(R.id.orderStatusPager, 6);
        sViewsWithIds.put(R.id.orderStatusView, 7);
        sViewsWithIds.put(R.id.llScanPay, 8);

    }
}
