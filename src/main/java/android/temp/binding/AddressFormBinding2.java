/*
 * Abstract data-binding base for a form layout: a subclass maps the views and passes them in, and
 * this constructor hands the component, root view and field count on to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AddressFormBinding2 extends ViewDataBinding {
    
    
    /**
     * The view parameters follow name order, not layout order; DeliveryAddressBindingImpl passes
     * slot 4 first as autCompSearch and slot 6 last as txt_address.
     */
    protected AddressFormBinding2(Object _bindingComponent, View _root, int _localFieldCount, com.valberen.koufueat.views.AutoCompleteTextView autCompSearch
, com.valberen.koufueat.views.CustomButton btn_submit
, com.valberen.koufueat.views.CustomTextView dialog_delivery_address_msg
, com.valberen.koufueat.views.CustomEditText editFirstName
, com.valberen.koufueat.views.CustomEditText edt_address_1
, com.valberen.koufueat.views.CustomEditText edt_mobile_no
, com.valberen.koufueat.views.CustomEditText edt_remark
, android.widget.ImageView imgSearch
, android.widget.LinearLayout llHeaderRemark
, com.valberen.koufueat.views.CustomTextView txt_address) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
