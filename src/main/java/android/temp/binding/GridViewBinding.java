/*
 * Abstract ViewDataBinding base whose constructor takes a GridView besides the three values it
 * forwards to the superclass.
 */
package android.temp.binding;

import android.view.View;
import android.widget.GridView;

import androidx.databinding.ViewDataBinding;

public abstract class  GridViewBinding extends ViewDataBinding {
    protected GridViewBinding(Object bindingComponent, View root, int localFieldCount, GridView gridView) {
        super(bindingComponent, root, localFieldCount);
    }

}
