/*
 * Abstract binding base whose constructor takes three image views, a linear layout, a relative
 * layout and four text views, and passes the component, root and local field count to
 * ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding contract for three-image layouts.
 */
public abstract class ThreeImageBaseBinding extends ViewDataBinding {
    protected ThreeImageBaseBinding(Object bindingComponent, View root, int localFieldCount,
        ImageView ivImage1,
        ImageView ivImage2,
        ImageView ivImage3,
        LinearLayout llDally,
        RelativeLayout llOtherOption,
        TextView tvDally,
        AppCompatTextView tvDrink,
        AppCompatTextView tvDrinkPrice,
        AppCompatTextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
    }
}
