/*
 * Declares a binding type whose constructor accepts a ConstraintLayout, a CardView, a LinearLayout
 * and ten text views but stores none of them. Only the binding component, root and observed-field
 * count reach ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRowBinding extends ViewDataBinding {
    /**
     * Subclasses call this with all fourteen arguments in this order; the constructor never
     * dereferences the view arguments.
     */
    protected ItemRowBinding(final Object bindingComponent, final View root,
            final int localFieldCount,
            final ConstraintLayout itemLayout,
            final AppCompatTextView nameText,
            final AppCompatTextView priceText,
            final CardView imageCard,
            final LinearLayout optionsLayout,
            final AppCompatTextView quantityText,
            final AppCompatTextView unitText,
            final AppCompatTextView extraText,
            final AppCompatTextView badgeText,
            final AppCompatTextView statusText,
            final AppCompatTextView detailText,
            final AppCompatTextView amountText,
            final AppCompatTextView noteText) {
        super(bindingComponent, root, localFieldCount);
    }
}
