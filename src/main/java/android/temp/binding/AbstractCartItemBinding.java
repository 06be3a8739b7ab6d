/*
 * Abstract parent of CartItemBinding. Its constructor forwards the binding component, root view
 * and observable field count to ViewDataBinding, and also receives one ImageView, one LinearLayout
 * and four CustomTextView children.
 */
package android.temp.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.views.CustomTextView;

public abstract class AbstractCartItemBinding extends ViewDataBinding {
    protected AbstractCartItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivHistoryTakeAway, LinearLayout llHistoryInstruction, CustomTextView tvHistoryItemCount, CustomTextView tvHistoryItemInstruction, CustomTextView tvHistoryItemName, CustomTextView tvHistoryItemNameDec) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
