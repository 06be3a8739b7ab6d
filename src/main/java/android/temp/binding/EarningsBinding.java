/*
 * Abstract binding for an earnings screen with an expandable list and a no-data view; the
 * constructor forwards only the component, root and field count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.databinding.ViewDataBinding;

public abstract class EarningsBinding extends ViewDataBinding {

  protected EarningsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExpandableListView elvEarned, View viewNoDataDelivery) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
