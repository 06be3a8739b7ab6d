/*
 * Abstract ViewDataBinding base whose constructor takes three ConstraintLayouts, an image view, a
 * CardView, two LinearLayoutCompats, a LinearLayout and seven text views. It forwards the binding
 * component, root view and local field count to the ViewDataBinding constructor. Subclasses pass
 * their views by position, so callers must keep their argument order in step with this parameter
 * list.
 */
package android.temp.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class  OrderHistoryBindingBase extends ViewDataBinding {
    protected OrderHistoryBindingBase(Object bindingComponent, View root, int localFieldCount, ConstraintLayout constraintLayout5, ConstraintLayout constraintLayout7, ConstraintLayout constraintLayout8, AppCompatImageView imageView34, CardView llOrderHistoryItem, LinearLayoutCompat llOrderNo, LinearLayoutCompat llOrderStatus, LinearLayout llReadyin, AppCompatTextView textMenuItemName, AppCompatTextView textOrderStatus, AppCompatTextView textPreparationTime, AppCompatTextView tvHeaderCollectionSlip, AppCompatTextView tvHistoryOrderNo, AppCompatTextView tvOrderOutletStall, AppCompatTextView tvStoreStallName) {
        super(bindingComponent, root, localFieldCount);
    }

}
