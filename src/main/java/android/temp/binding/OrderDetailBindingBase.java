/*
 * Abstract ViewDataBinding base: the constructor accepts three LinearLayouts, a RecyclerView, six
 * text views and two plain views, and forwards the binding component, root and local field count
 * to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class  OrderDetailBindingBase extends ViewDataBinding {
    protected OrderDetailBindingBase(Object bindingComponent, View root, int localFieldCount, LinearLayout footerSummary, LinearLayout llPaymentHistory, LinearLayout llSummaryDetail, RecyclerView rvSummary, AppCompatTextView tvDetailDiscount, AppCompatTextView tvDetailGst, AppCompatTextView tvDetailHistoryDate, AppCompatTextView tvDetailPrice, AppCompatTextView tvSubHeaderDetail, AppCompatTextView tvTotalAmountDetail, View viewDetailSubHeader, View viewTotalAmountDetail) {
        super(bindingComponent, root, localFieldCount);
    }

}
