/*
 * An abstract ViewDataBinding base for the bank card item. Its constructor takes nine views in
 * parameter-name order, from clProfileItem to view1, and keeps none of them.
 */
package android.temp.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseBankCardBinding extends ViewDataBinding {

    // the views are handed in by the generated subclass but not kept here
    protected BaseBankCardBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ConstraintLayout clProfileItem,
            CardView cvImage,

            AppCompatImageView ivBankCardIcon,
            AppCompatImageView ivDiscountProfile,
            AppCompatTextView tvAccountNumber,
            AppCompatTextView tvDefault,
            AppCompatTextView tvDelete,
            AppCompatTextView tvSetAsDefault,
            View view1) {

        // BankCardItemBinding passes 0 here, so the base class tracks no observed fields for this
        // layout.
        super(bindingComponent, root, localFieldCount);
    }
}
