/*
 * Abstract base for a panel with a ListView and an empty-state view; its constructor forwards
 * component, root and field count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

public abstract class ListPanelBaseBinding extends ViewDataBinding {

    protected ListPanelBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ListView listView, View emptyView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
