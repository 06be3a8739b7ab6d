/*
 * Binds a reward detail screen under a ConstraintLayout root. A ScrollView holds an image, title,
 * description, points and a terms section with a WebView, and a bottom bar holds a redeem-points
 * button. mapBindings fills 12 slots, with the root at 0 and ids at 1 to 11, and the private
 * constructor casts them to the types ScrollWebBindingBase takes. No variables are bound, so the
 * binding state is a single dirty flag.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class RewardsDetailBinding extends ScrollWebBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // SvMain at slot 1 is the scroll container and wvMain at slot 9 is the WebView. Their
        // casts in the constructor must stay ScrollView and WebView.
        sViewsWithIds.put(R.id.SvMain, 1);
        sViewsWithIds.put(R.id.ivRewardsDetail, 2);
        sViewsWithIds.put(R.id.tvDetailTitle, 3);
        sViewsWithIds.put(R.id.tvDetailDescription, 4);
        sViewsWithIds.put(R.id.tvDetailPoints, 5);
        sViewsWithIds.put(R.id.tvPoint, 6);
        sViewsWithIds.put(R.id.view1, 7);
        sViewsWithIds.put(R.id.llTermAndCondition, 8);
        sViewsWithIds.put(R.id.wvMain, 9);
        sViewsWithIds.put(R.id.llBottom, 10);
        sViewsWithIds.put(R.id.btnRedeemPoints, 11);
    }

    private final ConstraintLayout rootLayout;

    public RewardsDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private RewardsDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If a slot's real widget does not match its cast, such as a different scroll class at
        // slot 1, this throws ClassCastException.
        super(bindingComponent, root, 0, (ScrollView) bindings[1], (AppCompatButton) bindings[11], (AppCompatImageView) bindings[2], (LinearLayout) bindings[10], (LinearLayout) bindings[8], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[6], (View) bindings[7], (WebView) bindings[9]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * -1 keeps the binding pending until the first executeBindings; invalidateAll then writes 1.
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
                // No value is pushed to any view. Clearing the flag makes hasPendingBindings false
                // until the next invalidateAll.
                mDirtyFlags = 0;
        }
    }
}
