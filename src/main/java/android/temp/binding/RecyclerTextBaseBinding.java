/*
 * Abstract binding base for a layout with a recycler list of tags and a title text. A subclass
 * passes both views, and the component, root and field count go on to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerTextBaseBinding extends ViewDataBinding {
  protected RecyclerTextBaseBinding(Object bindingComponent, View root,
        int localFieldCount
        , RecyclerView rvTags
        , androidx.appcompat.widget.AppCompatTextView tvTitle
        ) {
    super(bindingComponent, root, localFieldCount);
  }
}
