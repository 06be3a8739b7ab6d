/*
 * Abstract base binding that takes a single WebView and forwards only the component, root and
 * local field count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding3 extends ViewDataBinding {
    protected WebViewBinding3(Object bindingComponent, View root,  int localFieldCount
     , WebView webView) {
        super(bindingComponent, root, localFieldCount);
    }

}
