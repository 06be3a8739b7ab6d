/*
 * Abstract ViewDataBinding base whose constructor takes a LinearLayout and three text views
 * alongside the binding component, root and local field count that it forwards to the superclass.
 */
package android.temp.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class  EarnedPointsBindingBase extends ViewDataBinding {
    protected EarnedPointsBindingBase(Object bindingComponent, View root, int localFieldCount, LinearLayout llData, AppCompatTextView tvEarnedDate, AppCompatTextView tvEarnedMessage, AppCompatTextView tvEarnedPrice) {
        super(bindingComponent, root, localFieldCount);
    }

}
