/*
 * Abstract data-binding base for a layout with a GridView and a RecyclerView; its constructor
 * passes the component, root and field count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;
import android.widget.GridView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class GridRecyclerBinding extends ViewDataBinding {
   protected GridRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount, GridView gvProperties, RecyclerView rvCuisine) {
      super(_bindingComponent, _root, _localFieldCount);
   }
}
