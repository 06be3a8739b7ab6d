package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class WebViewBindingImpl extends WebViewBinding3 {

    private static final ViewDataBinding.d sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits are set at the start, so o() stays true until g() runs.
     */
    private long mDirtyFlags = -1L;

    @Override
    protected void g() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean o() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void q() {
        synchronized (this) {
            mDirtyFlags = 0x01L;
        }
        w();
    }


    /**
     * The superclass is not given bindings[0], so the root is held here.
     */
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webView, 1);
    }

    public WebViewBindingImpl(androidx.databinding.d bindingComponent, View view) {
        // 2 slots: the root at 0 and webView at 1.
        this(bindingComponent, view, ViewDataBinding.t(bindingComponent, view, 2,
                sIncludes, sViewsWithIds));
    }

    private WebViewBindingImpl(androidx.databinding.d bindingComponent, View root, Object[] bindings
    ) {
        super(bindingComponent, root, 0
                , (WebView) bindings[1]
        );
        // The cast fails if the layout's root is not a LinearLayout.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        y(root);
        q();
    }

}
