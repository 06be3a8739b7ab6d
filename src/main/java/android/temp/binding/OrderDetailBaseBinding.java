/*
 * Abstract binding base for an order-detail layout with dish, location and dot images and two
 * address texts. A subclass resolves the views and passes them here in parameter order, and the
 * component, root and field count go on to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class OrderDetailBaseBinding extends ViewDataBinding {
  protected OrderDetailBaseBinding(Object bindingComponent, View root,
        int localFieldCount
        , androidx.appcompat.widget.AppCompatImageView ivOrderDish
        , androidx.appcompat.widget.AppCompatImageView ivOrderLocation
        , androidx.appcompat.widget.AppCompatImageView ivOrderdot
        , androidx.appcompat.widget.AppCompatTextView tvOrderCustomerAddress
        , androidx.appcompat.widget.AppCompatTextView tvOrderOutletAddress
        ) {
    super(bindingComponent, root, localFieldCount);
  }
}
