/*
 * Abstract parent of PaymentBinding, whose constructor forwards component, root and observable
 * field count to ViewDataBinding. PaymentBinding fills the six view arguments from mapped slots;
 * for example, btnProceed comes from slot 6 and edtAmount from slot 2.
 */
package android.temp.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractPaymentBinding extends ViewDataBinding {
    protected AbstractPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton btnProceed, AppCompatEditText edtAmount, LinearLayout llAmount, LinearLayout llpaymentHeader, RecyclerView rvPaymentCardList, AppCompatTextView tvPaymentHeader) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
