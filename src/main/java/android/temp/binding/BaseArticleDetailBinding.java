/*
 * An abstract ViewDataBinding base for the article detail layout. Its constructor takes the seven
 * article views in parameter-name order but forwards only the component, root and field count.
 */
package android.temp.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class BaseArticleDetailBinding extends ViewDataBinding {

    // the views are handed in by the generated subclass but not kept here
    protected BaseArticleDetailBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            CardView cardDescription,

            AppCompatImageView ivImageMain,
            CardView llBelow,
            ProgressBar pbLoader,
            AppCompatTextView tvTitle,
            WebView webView,
            WebView wvImage) {

        // ArticleDetailBinding passes 0 as localFieldCount because it observes no fields.
        super(bindingComponent, root, localFieldCount);
    }
}
