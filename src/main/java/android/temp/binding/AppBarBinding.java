/*
 * Abstract data-binding base for a screen built from an app bar, a collapsing toolbar, a toolbar,
 * a card, two images, a progress bar and a web view; its constructor forwards the component, root
 * and field count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AppBarBinding extends ViewDataBinding {
    
    
    protected AppBarBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.appbar.AppBarLayout appBarLayout
, androidx.appcompat.widget.AppCompatImageView ivBannerImage
, androidx.appcompat.widget.AppCompatImageView ivImageMain
, androidx.cardview.widget.CardView llBelow
, android.widget.ProgressBar pbLoader
, androidx.appcompat.widget.Toolbar tlMain
, com.google.android.material.appbar.CollapsingToolbarLayout tlPromotion
, android.webkit.WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
