/*
 * Binds a layout rooted at a LinearLayout with one AppCompatTextView and no data variables. The
 * public constructor asks mapBindings for two slots: the root at 0 and the text view at 1. The
 * private constructor passes slot 1 to the superclass, keeps slot 0 as rootLayout, clears its tag,
 * registers the root view and marks the binding dirty. Because there is nothing to bind,
 * executeBindings() only zeroes the dirty flag.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class MonthHeaderBindingImpl extends SingleTextBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds the one id mapping, R.id.tvMonthName to slot 1. The count 2 passed to mapBindings
     * covers that slot plus the root.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * The initial -1 sets every bit. executeBindings() zeroes it and invalidateAll() sets exactly 0x01, so hasPendingBindings() is false only
     * after executeBindings().
     */
    private long mDirtyFlags = -1L;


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
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x01L;
        }
        requestRebind();
    }


    private final LinearLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvMonthName, 1);
    }

    public MonthHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2,
                sIncludes, sViewsWithIds));
    }

    private MonthHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // bindings[1] is cast to AppCompatTextView, so the view under R.id.tvMonthName must be of
        // that class, or construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll() runs last, after rootLayout and the superclass view are both set.
        invalidateAll();
    }

}
