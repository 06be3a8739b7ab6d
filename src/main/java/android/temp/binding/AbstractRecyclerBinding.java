/*
 * Abstract parent of PromotionListBinding, which passes slot 1 of its mapped views as the
 * RecyclerView argument. Construction is forwarded to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractRecyclerBinding extends ViewDataBinding {
    protected AbstractRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView elvOutlet) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
