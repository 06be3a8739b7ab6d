/*
 * Abstract binding base that keeps the root LinearLayout as a public final field after passing the
 * component, root view and field count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class CouponBinding extends ViewDataBinding {
    public final LinearLayout root;
    
    protected CouponBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout root
, androidx.appcompat.widget.AppCompatTextView title
, androidx.appcompat.widget.AppCompatTextView tvCouponDiscount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
    }

}
