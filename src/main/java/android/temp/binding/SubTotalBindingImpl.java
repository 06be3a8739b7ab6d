package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class SubTotalBindingImpl extends CouponBinding {

    private static final ViewDataBinding.d sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Every bit is set at the start, so o() is true until g() first runs.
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


    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.text_sub_tota, 2);
    }

    public SubTotalBindingImpl(androidx.databinding.d bindingComponent, View view) {
        // 3 slots: the root at 0, tvTitle at 1 and text_sub_tota at 2.
        this(bindingComponent, view, ViewDataBinding.t(bindingComponent, view, 3,
                sIncludes, sViewsWithIds));
    }

    private SubTotalBindingImpl(androidx.databinding.d bindingComponent, View root, Object[] bindings
    ) {
        // bindings[2] precedes bindings[1]. Both are AppCompatTextView, so swapping them would
        // still compile.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[1]
        );
        // this.root is the inherited field, not the parameter.
        this.root.setTag(null);
        y(root);
        q();
    }

}
