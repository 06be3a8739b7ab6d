/*
 * Abstract ViewDataBinding base whose constructor takes a ScrollView, a button, an image view, two
 * LinearLayouts, four text views, a plain view and a WebView. It forwards the binding component,
 * root and local field count to the ViewDataBinding constructor.
 */
package android.temp.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class  ScrollWebBindingBase extends ViewDataBinding {
    protected ScrollWebBindingBase(Object bindingComponent, View root, int localFieldCount, ScrollView scrollPrivacy, AppCompatButton btnWebViewBack, AppCompatImageView ivFaviconWeb, LinearLayout llActionBarBackButton, LinearLayout llWebButton, AppCompatTextView tvNoDataWebTitle, AppCompatTextView tvTopDesc, AppCompatTextView tvWebAction, AppCompatTextView tvWebItemTitle, View viewDetailSubHeader, WebView wvPrivacy) {
        super(bindingComponent, root, localFieldCount);
    }

}
