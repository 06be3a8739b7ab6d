/*
 * Abstract base for a cart screen binding; its subclass passes in the buttons, card views,
 * constraint groups, recycler lists and text views. It forwards the component, root and local
 * field count to ViewDataBinding and keeps the status RelativeLayout as its public field, so
 * callers reach that view through the binding.
 */
package android.temp.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CartBaseBinding extends ViewDataBinding {

    public final RelativeLayout rlStatus;

    protected CartBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton btnNoCoupons, AppCompatButton btnSaveSelection, AppCompatButton btnSendToCard
        , CardView cardAddCoupon, Group cardAll, Group cardAll2, Group cardCartStatus, Group cardCoupon
        , AppCompatImageView ivRestaurantLogo, CardView mapContainer, LinearLayout noRestaurantView
        , CardView noStatus, LinearLayout rlNoCoupon, LinearLayout rlParing, CardView rootLayout
        , RelativeLayout rlStatus, RelativeLayout rvRestaurantOrderDetail, RecyclerView rvRestaurantOrderList
        , RecyclerView rvTotalCart, AppCompatTextView tvEmptyCart, AppCompatTextView tvGrandTotalAmount
        , AppCompatTextView tvLabel, AppCompatTextView tvPairing, AppCompatTextView tvPrice
        , View viewStatus
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The field is final, so it is assigned exactly once here, right after super() has set up
        // ViewDataBinding.
        this.rlStatus = rlStatus;
    }
}
