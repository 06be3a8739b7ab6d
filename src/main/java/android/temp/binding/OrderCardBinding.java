/*
 * Abstract ViewDataBinding subclass over a card of six text views and a CardView; the constructor
 * forwards component, root and field count to the superclass.
 */
package android.temp.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class OrderCardBinding extends ViewDataBinding {

    /**
     * tvOrderDetail is typed CardView, not a text view, so callers must treat it as a card.
     */
    protected OrderCardBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatTextView tvOrderAddress
        , AppCompatTextView tvOrderCount
        , CardView tvOrderDetail
        , AppCompatTextView tvOrderId
        , AppCompatTextView tvOrderName
        , AppCompatTextView tvOrderPayment
        , AppCompatTextView tvOrderPrice
        ) {
        super(bindingComponent, root, localFieldCount);
    }
}
