/*
 * Abstract ViewDataBinding base whose constructor takes a progress bar, a title text view and a
 * WebView and forwards the other three arguments to the superclass.
 */
package android.temp.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class  WebViewBindingBase extends ViewDataBinding {
    protected WebViewBindingBase(Object bindingComponent, View root, int localFieldCount, ProgressBar pBLoader, TextView tvWebViewTitle, WebView webView) {
        super(bindingComponent, root, localFieldCount);
    }

}
