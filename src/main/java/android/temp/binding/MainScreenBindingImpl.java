/*
 * Concrete binding for a CoordinatorLayout screen with an app bar, toolbars, images, a card, a
 * progress bar and a web view, and no variables. The constructor maps the tree into a nine-slot
 * array, passes slots 1 to 8 to AppBarBinding, keeps slot 0 as the root, records itself on the
 * root and marks itself dirty. The long flag, guarded by this object's monitor, is the only state
 * that invalidateAll(), hasPendingBindings() and executeBindings() share.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class MainScreenBindingImpl extends AppBarBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 has no entry here; it is the CoordinatorLayout root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.tlPromotion, 2);
        sViewsWithIds.put(R.id.ivBannerImage, 3);
        sViewsWithIds.put(R.id.tlMain, 4);
        sViewsWithIds.put(R.id.llBelow, 5);
        sViewsWithIds.put(R.id.ivImageMain, 6);
        sViewsWithIds.put(R.id.webView, 7);
        sViewsWithIds.put(R.id.pbLoader, 8);
    }
    // views
    private final CoordinatorLayout mboundView0;

    public MainScreenBindingImpl(androidx.databinding.DataBindingComponent ncomponent, View nroot) {
        this(ncomponent, nroot, ViewDataBinding.mapBindings(ncomponent, nroot, 9, sIncludes, sViewsWithIds));
    }
    private MainScreenBindingImpl(androidx.databinding.DataBindingComponent ncomponent, View nroot, Object[] nbindings) {

        // AppBarBinding takes the views in name order, so the slots arrive as 1, 3, 6, 5, 8, 4, 2,
        // 7.
        super(ncomponent, nroot, 0
            , (com.google.android.material.appbar.AppBarLayout) nbindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) nbindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) nbindings[6]
            , (androidx.cardview.widget.CardView) nbindings[5]
            , (android.widget.ProgressBar) nbindings[8]
            , (androidx.appcompat.widget.Toolbar) nbindings[4]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) nbindings[2]
            , (android.webkit.WebView) nbindings[7]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) nbindings[0];
        this.mboundView0.setTag(null);
        setRootTag(nroot);
        // Replaces the all-ones initial value of dirtyFlags with 0x1.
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
     * Zeroes the flag, so hasPendingBindings() is false until the next invalidateAll().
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
        // The monitor covers only the reset, so a concurrent invalidateAll() either lands first
        // and is cleared, or lands after and leaves bit 0 set.
        synchronized (this) {
            dirtyFlags = 0x0;
        }
    }
}
