/*
 * Abstract base for a swipeable cart item binding. Its subclass passes in a card, comment and
 * product containers, front and remove panels, edit and image icons, and the component, product
 * and option text views. It forwards component, root and field count to ViewDataBinding and
 * exposes the swipe layout as swipeRevealLayout.
 */
package android.temp.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.views.SwipeRevealLayout;

public abstract class SwipeItemBaseBinding extends ViewDataBinding {

    public final SwipeRevealLayout swipeRevealLayout;

    protected SwipeItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView6, LinearLayoutCompat llAddComment, LinearLayoutCompat llOtherProductInCart
        , AppCompatImageView ivFrontEdit, AppCompatImageView appCompatImageView, LinearLayout llFront
        , LinearLayout llRemove, SwipeRevealLayout swipe, AppCompatTextView tvComponentName
        , AppCompatTextView tvComponentPrice, AppCompatTextView tvComponentTotal, AppCompatTextView tvNameAndEmailTitle
        , AppCompatTextView tvProductTitle, AppCompatTextView tvProductPrice, AppCompatTextView tvOptionName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The swipe parameter is published under the name swipeRevealLayout.
        this.swipeRevealLayout = swipe;
    }
}
