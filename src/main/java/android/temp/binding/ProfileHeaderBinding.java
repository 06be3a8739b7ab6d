/*
 * Declares a binding type that takes an ImageView, a LinearLayout and three CustomTextViews. It
 * keeps only the LinearLayout, as public rootLayout, and passes the binding component, root and
 * observed-field count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.views.CustomTextView;

public abstract class ProfileHeaderBinding extends ViewDataBinding {
    /**
     * Set from the second view argument; the other four views are not kept.
     */
    public final LinearLayout rootLayout;

    protected ProfileHeaderBinding(final Object bindingComponent, final View root,
            final int localFieldCount,
            final ImageView avatarImage,
            final LinearLayout rootLayout,
            final CustomTextView nameText,
            final CustomTextView emailText,
            final CustomTextView phoneText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }
}
