/*
 * Binds a footer under a LinearLayout root with a discount row and a GST row, each a LinearLayout
 * holding two text views. No variables, expressions or includes are bound. Apart from wiring the
 * mapped views into the superclass in its constructor, the class keeps just a dirty flag, raised
 * by invalidateAll() and lowered by executeBindings().
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class FooterDiscountBinding extends AbstractTextPairBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mRootLayout;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run 1 to 6 in this order, with slot 0 left for the root, giving the 7 slots passed
        // to mapBindings.
        sViewsWithIds.put(R.id.llFooterDiscount, 1);
        sViewsWithIds.put(R.id.tvFooterDiscount, 2);
        sViewsWithIds.put(R.id.tvFooterDiscountPrice, 3);
        sViewsWithIds.put(R.id.llFooterGst, 4);
        sViewsWithIds.put(R.id.txt_gst_percentage, 5);
        sViewsWithIds.put(R.id.txtGst, 6);
    }

    public FooterDiscountBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FooterDiscountBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] boundBindings) {
        // Both row containers (slots 1 and 4) are passed before the four text views, and the GST
        // amount in slot 6 comes before the GST percentage in slot 5, matching the superclass's
        // parameter order.
        super(bindingComponent, root, 0,
                (LinearLayout) boundBindings[1],
                (LinearLayout) boundBindings[4],
                (AppCompatTextView) boundBindings[2],
                (AppCompatTextView) boundBindings[3],
                (AppCompatTextView) boundBindings[6],
                (AppCompatTextView) boundBindings[5]);
        this.mRootLayout = (LinearLayout) boundBindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // The constructor ends dirty, so hasPendingBindings() reports true right after
        // construction until the first executeBindings().
        invalidateAll();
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
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
