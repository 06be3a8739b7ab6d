/*
 * Abstract data-binding base for a layout with a linear layout and three text views; its
 * constructor passes the binding component, root and local field count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class RewardsBaseBinding extends ViewDataBinding {

    protected RewardsBaseBinding(Object bindingComponent, View root,
            int localFieldCount, LinearLayout linerLayoutTax, AppCompatTextView rightFirstLabel,
            AppCompatTextView rightSecondLabel, AppCompatTextView rightTitle1) {
        super(bindingComponent, root, localFieldCount);
    }
}
