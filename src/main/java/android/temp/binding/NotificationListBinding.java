/*
 * Abstract binding base taking a ListView and a View; the constructor forwards the component, root
 * and field count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class NotificationListBinding extends ViewDataBinding {
    
    
    protected NotificationListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ListView lvNotification
, android.view.View viewNoData) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
