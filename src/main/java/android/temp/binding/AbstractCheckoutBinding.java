/*
 * Abstract parent of CheckoutBinding2. Its constructor forwards component, root and observable
 * field count to ViewDataBinding, and also receives a button, an ExpandableListView, a
 * LinearLayout and a total text view.
 */
package android.temp.binding;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractCheckoutBinding extends ViewDataBinding {
    protected AbstractCheckoutBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton btnCheckout, ExpandableListView listSelectedStoreItems, LinearLayout llCheckout, AppCompatTextView txtTotal) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
