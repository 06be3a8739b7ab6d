/*
 * Abstract base for a product row binding with add, delete, profile and type images, an add-view
 * container, another product view, and text for price, add-to-cart, quantity and remove-from-cart;
 * the constructor forwards component, root and field count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileBaseBinding2 extends ViewDataBinding {

    protected ProfileBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView ivAdd, AppCompatImageView ivDelete, AppCompatImageView ivProfile
        , AppCompatImageView ivType, LinearLayoutCompat llAddView, View llOtherProductInCart
        , AppCompatTextView price, AppCompatTextView tvAddtocart, AppCompatTextView txtQuantity
        , AppCompatTextView tvRemoveCart) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
