/*
 * Abstract base binding taking two AppCompatImageViews, a LinearLayout and two AppCompatTextViews,
 * keeping none of them as fields and passing only the component, root and field count to
 * ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ImagePairBinding extends ViewDataBinding {
    protected ImagePairBinding(Object bindingComponent, View root, int localFieldCount
     , androidx.appcompat.widget.AppCompatImageView imgRestaurant, androidx.appcompat.widget.AppCompatImageView imgTakeAway, LinearLayout rootLayout2, androidx.appcompat.widget.AppCompatTextView tvRestaurant, androidx.appcompat.widget.AppCompatTextView tvTakeAway) {
        super(bindingComponent, root, localFieldCount);
    }

}
