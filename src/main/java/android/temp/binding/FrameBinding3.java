/*
 * Abstract binding base taking a FrameLayout and a View, extended by TopBarBindingImpl; it
 * forwards the component, root and field count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameBinding3 extends ViewDataBinding {
    
    
    protected FrameBinding3(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout noti_fragment_container
, View rlTopBar) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
