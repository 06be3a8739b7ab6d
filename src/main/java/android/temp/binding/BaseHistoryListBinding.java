package android.temp.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract base with one RecyclerView parameter.
 */
public abstract class BaseHistoryListBinding extends ViewDataBinding {

    // the views are handed in by the generated subclass but not kept here
    protected BaseHistoryListBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            RecyclerView recyclerView) {

        // Only the component, root and local field count reach ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
    }
}
