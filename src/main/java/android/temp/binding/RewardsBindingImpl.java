package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valberen.koufueat.R;

public class RewardsBindingImpl extends RecyclerTextBinding {

    private static final ViewDataBinding.d sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits are set at the start, so o() reports pending before the first q(). Access is
     * synchronized because writes to a long need not be atomic.
     */
    private long mDirtyFlags = -1L;

    @Override
    protected void g() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean o() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void q() {
        synchronized (this) {
            mDirtyFlags = 0x01L;
        }
        w();
    }


    /**
     * bindings[0] is not handed to the superclass, so this class holds the root LinearLayout
     * itself.
     */
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.rvInsideRewards, 2);
    }

    public RewardsBindingImpl(androidx.databinding.d bindingComponent, View view) {
        // 3 slots: the root at 0, tvTitle at 1 and rvInsideRewards at 2.
        this(bindingComponent, view, ViewDataBinding.t(bindingComponent, view, 3,
                sIncludes, sViewsWithIds));
    }

    private RewardsBindingImpl(androidx.databinding.d bindingComponent, View root, Object[] bindings
    ) {
        // The superclass takes bindings[2] before bindings[1], so the argument order does not
        // follow the index order.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[2]
                , (AppCompatTextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        y(root);
        q();
    }

}
