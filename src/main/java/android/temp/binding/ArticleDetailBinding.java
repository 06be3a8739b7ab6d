/*
 * Binds the article detail layout, which has no variables and observes no fields. The public
 * constructor maps the view tree into an eight-slot array using the id table in the static block.
 * The private constructor passes the typed views to BaseArticleDetailBinding and then marks
 * everything dirty. After that, the only state is dirtyFlags, which is guarded by this object's
 * monitor: invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports it.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class ArticleDetailBinding extends BaseArticleDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set, so the binding reports pending work even before the constructor's
     * invalidateAll call; only executeBindings brings it back to zero.
     */
    private long dirtyFlags = -1L;

    private final CoordinatorLayout rootLayout;


    // 1) map the views of the layout and delegate to the private constructor
    public ArticleDetailBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0 plus the seven ids at 1 to 7 in the static block. Adding an
        // id with a higher slot means raising this count too.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole job, since no view here has an expression to refresh.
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

        // Called after the lock is released; the base class then schedules executeBindings, which
        // clears the flag set just above.
        requestRebind();
    }

    // 2) private constructor-
    private ArticleDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // 2.1) call super constructor with the mapped views
        super(bindingComponent, root, 0,
                (CardView) bindings[4],
                (AppCompatImageView) bindings[2],
                (CardView) bindings[1],
                (ProgressBar) bindings[7],
                (AppCompatTextView) bindings[5],
                (WebView) bindings[6],
                (WebView) bindings[3]
        );

        // 2.2) set up the root layout
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Drops the root view's plain tag once mapBindings has used it; setRootTag then links the
        // root view back to this binding.
        this.rootLayout.setTag(null);

        setRootTag(root);

        // 2.3) invalidate all-
        invalidateAll();

    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number here must match an index cast in the private constructor. For example,
        // llBelow at 1 is cast to CardView and becomes the third super argument.
        sViewsWithIds.put(R.id.llBelow, 1);
        sViewsWithIds.put(R.id.ivImageMain, 2);
        sViewsWithIds.put(R.id.wvImage, 3);
        sViewsWithIds.put(R.id.cardDescription, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.webView, 6);
        sViewsWithIds.put(R.id.pbLoader, 7);

    }
}
