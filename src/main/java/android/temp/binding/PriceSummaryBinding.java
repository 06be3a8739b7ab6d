/*
 * Declares a binding type whose constructor takes three LinearLayouts, a RecyclerView and seven
 * text views yet keeps none of them. Only the binding component, root and observed-field count are
 * passed to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PriceSummaryBinding extends ViewDataBinding {
    /**
     * The arguments are positional, so subclasses must supply the eleven views in exactly this
     * order.
     */
    protected PriceSummaryBinding(final Object bindingComponent, final View root,
            final int localFieldCount,
            final LinearLayout summaryLayout,
            final LinearLayout itemsLayout,
            final LinearLayout totalLayout,
            final RecyclerView itemsList,
            final AppCompatTextView subtotalText,
            final AppCompatTextView discountText,
            final AppCompatTextView deliveryText,
            final AppCompatTextView taxText,
            final AppCompatTextView totalText,
            final AppCompatTextView noteText,
            final AppCompatTextView grandTotalText) {
        super(bindingComponent, root, localFieldCount);
    }
}
