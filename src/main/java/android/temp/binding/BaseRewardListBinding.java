package android.temp.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract base with a single RecyclerView parameter.
 */
public abstract class BaseRewardListBinding extends ViewDataBinding {

    // the views are handed in by the generated subclass but not kept here
    protected BaseRewardListBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            RecyclerView rvRewardItem) {

        // Only the framework arguments reach ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
    }
}
