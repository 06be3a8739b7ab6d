/*
 * Abstract data-binding base for a layout with an ExpandableListView and a plain View; its
 * constructor passes the component, root and field count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.databinding.ViewDataBinding;

public abstract class ExpandableListBinding extends ViewDataBinding {
   protected ExpandableListBinding(Object _bindingComponent, View _root, int _localFieldCount, ExpandableListView elvUsed, View viewNoDataDelivery) {
      super(_bindingComponent, _root, _localFieldCount);
   }
}
