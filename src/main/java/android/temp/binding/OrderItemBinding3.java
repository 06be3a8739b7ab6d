/*
 * Binds an order card item layout that has a ConstraintLayout root, a CardView and six text views,
 * with no variables or observed fields. The public constructor maps the views into eight slots
 * using the id table below. The private constructor passes seven of them to OrderCardBinding and
 * marks everything dirty. After construction, dirtyFlags, guarded by this object's lock, is the
 * only state that changes.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class OrderItemBinding3 extends OrderCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts as minus one, all bits set, so hasPendingBindings is true until executeBindings has
     * run once.
     */
    private long dirtyFlags = -1L;

    private final ConstraintLayout rootLayout;


    // 1) map the views of the layout and delegate to the private constructor
    public OrderItemBinding3(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0 plus seven ids at 1 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    // 4) execute bindings -
    // This layout has no observable fields or variables.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused, because this layout declares none.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view has an expression to evaluate, so clearing the flag completes the rebind.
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

        // Schedules executeBindings through the base class once the flag has been set under the
        // lock.
        requestRebind();
    }

    // 2) private constructor-
    private OrderItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // 2.1) call super constructor with the mapped views
        super(bindingComponent, root, 0,
                (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[2],
                (CardView) bindings[1],
                (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[7]
        );

        // 2.2) set up the root layout
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Done before invalidateAll, so the root view already leads back to this binding when a
        // rebind is requested.
        setRootTag(root);

        // 2.3) invalidate all-
        invalidateAll();

    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // ll_order_lay at slot 1 is the only CardView; every other id maps to an AppCompatTextView
        // in the constructor.
        sViewsWithIds.put(R.id.ll_order_lay, 1);
        sViewsWithIds.put(R.id.customTextView9, 2);
        sViewsWithIds.put(R.id.tvDeliveryOrderId, 3);
        sViewsWithIds.put(R.id.tvOrderOutletStall, 4);
        sViewsWithIds.put(R.id.customTextView10, 5);
        sViewsWithIds.put(R.id.textOrderStatus, 6);
        sViewsWithIds.put(R.id.tvTimetime, 7);

    }
}
