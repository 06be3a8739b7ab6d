/*
 * Abstract binding base for a layout holding a custom checkbox, two LinearLayouts and four text
 * views; the constructor forwards the component, root and field count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CheckoutItemBinding extends ViewDataBinding {
    
    
    protected CheckoutItemBinding(Object _bindingComponent, View _root, int _localFieldCount, com.valberen.koufueat.views.CustomCheckbox checkbox_select
, android.widget.LinearLayout llLeft
, android.widget.LinearLayout llRight
, androidx.appcompat.widget.AppCompatTextView tvCheckoutItemLabel
, androidx.appcompat.widget.AppCompatTextView tvCheckoutItemPrice
, androidx.appcompat.widget.AppCompatTextView tvCheckoutItemQuantity
, androidx.appcompat.widget.AppCompatTextView tvItemNote) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
