/*
 * Abstract binding base for a layout holding one WebView; the subclass passes it in, and the
 * component, root and field count go on to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewBaseBinding extends ViewDataBinding {
  protected WebViewBaseBinding(Object bindingComponent, View root,
        int localFieldCount
        , WebView webView
        ) {
    super(bindingComponent, root, localFieldCount);
  }
}
