/*
 * Abstract base binding that takes one FrameLayout and forwards only the component, root and local
 * field count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameBinding4 extends ViewDataBinding {
    protected FrameBinding4(Object bindingComponent, View root,  int localFieldCount
     , FrameLayout imgFrame) {
        super(bindingComponent, root, localFieldCount);
    }

}
