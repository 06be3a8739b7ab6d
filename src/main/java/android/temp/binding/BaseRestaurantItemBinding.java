/*
 * Abstract base binding for a restaurant list item layout. It passes the binding component, root
 * and field count to ViewDataBinding, and keeps the item's root RelativeLayout as a public field
 * for subclasses.
 */
package android.temp.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class BaseRestaurantItemBinding extends ViewDataBinding{

    /**
     * Assigned once in the constructor. RestaurantItemBinding passes the mapped root from slot 0
     * here, then clears that view's tag through this field.
     */
    public final RelativeLayout rootLayout;

    protected BaseRestaurantItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView3, AppCompatImageView ivDelivery, AppCompatImageView ivDineIn, AppCompatImageView ivRestaurantDelete, AppCompatImageView ivRestaurantLogo, AppCompatImageView ivTakeaway, LinearLayoutCompat llDistance, LinearLayout llIcons, RelativeLayout rlIcons, RelativeLayout rootLayout, AppCompatTextView tvDistance, AppCompatTextView tvRestaurantTitle, AppCompatTextView txtOutletStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }
}
