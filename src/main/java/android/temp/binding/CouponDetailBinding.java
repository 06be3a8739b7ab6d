/*
 * Binds the coupon detail layout, which has a ConstraintLayout root and no variables or observed
 * fields. The public constructor maps views into eight slots using the id table below. The private
 * constructor hands seven typed views to BaseCouponDetailBinding, clears the root's tag, links the
 * root to this binding and marks everything dirty. The remaining methods only set, clear and test
 * dirtyFlags under this object's lock.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class CouponDetailBinding extends BaseCouponDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * All bits set at creation, so the binding reports pending work until executeBindings first
     * runs.
     */
    private long dirtyFlags = -1L;

    private final ConstraintLayout rootLayout;


    // 1) map the views of the layout and delegate to the private constructor
    public CouponDetailBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0 and the seven ids at 1 to 7 in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    // 4) execute bindings -
    // This layout has no observable fields or variables.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all that executing involves, since no view has a bound
            // expression.
            this.dirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that invalidateAll and executeBindings use, so a flag set
            // on another thread is seen here.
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
            // The local 1L shadows the field; only its nonzero value matters to
            // hasPendingBindings.
            this.dirtyFlags = dirtyFlags;
        }

        requestRebind();
    }

    // 2) private constructor-
    private CouponDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // 2.1) call super constructor with the mapped views
        super(bindingComponent, root, 0,
                (AppCompatButton) bindings[7],
                (AppCompatImageView) bindings[1],
                (LinearLayout) bindings[6],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[2],
                (View) bindings[4],
                (WebView) bindings[5]
        );

        // 2.2) set up the root layout
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Links the root view to this binding after the plain tag has been cleared.
        setRootTag(root);

        // 2.3) invalidate all-
        invalidateAll();

    }

    static {
        // No included layouts, so mapBindings has no child bindings to build.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivCoupon, 1);
        sViewsWithIds.put(R.id.tvDetailTitle, 2);
        sViewsWithIds.put(R.id.tvDetailDescription, 3);
        sViewsWithIds.put(R.id.view1, 4);
        sViewsWithIds.put(R.id.webview, 5);
        sViewsWithIds.put(R.id.llBottom, 6);
        sViewsWithIds.put(R.id.btnApplyThisCoupon, 7);

    }
}
