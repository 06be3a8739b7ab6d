/*
 * Abstract binding base for a rewards layout with a main linear layout, a search view, a result
 * text, a result list and a no-data view. A subclass passes those views in parameter order, and
 * the component, root and field count go on to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RewardsBaseBinding2 extends ViewDataBinding {
  protected RewardsBaseBinding2(Object bindingComponent, View root,
        int localFieldCount
        , LinearLayout llMain
        , RecyclerView rvRewardsResult
        , SearchView svMain
        , androidx.appcompat.widget.AppCompatTextView tvResult
        , View viewNoData
        ) {
    super(bindingComponent, root, localFieldCount);
  }
}
