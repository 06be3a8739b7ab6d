/*
 * Abstract binding base whose constructor forwards the component, root and field count to
 * ViewDataBinding and keeps the LinearLayout argument as the public final root field.
 */
package android.temp.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class WebGridBinding extends ViewDataBinding {
    public final LinearLayout root;
    
    protected WebGridBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout root
, android.widget.GridView gridView
, com.valberen.koufueat.views.CustomTextView titleText
, android.webkit.WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
    }

}
