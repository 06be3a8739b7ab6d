/*
 * Abstract binding base whose constructor takes thirteen typed children: a card view, two frame
 * layouts, an image view, a linear layout, a SwipeRevealLayout and seven text views. It forwards
 * the binding component, root and local field count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.views.SwipeRevealLayout;

/**
 * Base binding contract for swipe card layouts.
 */
public abstract class SwipeCardBaseBinding extends ViewDataBinding {
    protected SwipeCardBaseBinding(Object bindingComponent, View root, int localFieldCount,
        CardView cardviewDeliveryMsg,
        FrameLayout flDeliveryMsg,
        FrameLayout flDeliveryPickupMsg,
        AppCompatImageView ivDelete,
        LinearLayout relativeAddress,
        SwipeRevealLayout swipeRevealLayout,
        AppCompatTextView txtAddress,
        AppCompatTextView txtDeliveryAt,
        AppCompatTextView txtDeliveryTo,
        AppCompatTextView txtDeliveryType,
        AppCompatTextView txtOrderStatus,
        AppCompatTextView txtOrderStatus2,
        AppCompatTextView txtPickupAt) {
        super(bindingComponent, root, localFieldCount);
    }
}
