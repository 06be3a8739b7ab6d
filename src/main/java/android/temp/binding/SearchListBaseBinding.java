/*
 * Abstract base for a search screen binding with a search icon, a LinearLayout, the results
 * RecyclerView, an auto-complete search field, back and clear text views, and an empty view; its
 * constructor forwards component, root and field count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchListBaseBinding extends ViewDataBinding {

    protected SearchListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView imageView2, LinearLayout linearLayout, RecyclerView rvSearch
        , AppCompatAutoCompleteTextView tvSearch, TextView tvSearchBack, TextView tvSearchClear
        , View emptyView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
