/*
 * Binds a web content screen: a WebView, a no-content text view and a ProgressBar loader inside a
 * RelativeLayout root. mapBindings fills 4 slots, with the root at 0 and ids at 1 to 3. The views
 * are passed to WebViewBindingBase as loader, text, then WebView. There are no variables, so
 * binding only sets, clears and reads a dirty flag.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class WebViewBinding extends WebViewBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webView, 1);
        sViewsWithIds.put(R.id.tvNoContentAvailable, 2);
        sViewsWithIds.put(R.id.pbLoader1, 3);
    }

    private final RelativeLayout rootLayout;

    public WebViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private WebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in reverse slot order, 3, 2, 1, to match the superclass parameters.
        super(bindingComponent, root, 0, (ProgressBar) bindings[3], (TextView) bindings[2], (WebView) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private long mDirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Schedules a binding pass that will call executeBindings and reset the flag.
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
                // Clearing the flag is the whole binding pass; no view is updated here.
                mDirtyFlags = 0;
        }
    }
}
