package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class MonthHeaderBindingImpl extends SingleTextBinding2 {

    private static final ViewDataBinding.d sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * The initial -1 sets every bit. g() zeroes it and q() sets exactly 0x01, so o() is false only
     * after g().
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


    private final LinearLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvMonthName, 1);
    }

    public MonthHeaderBindingImpl(androidx.databinding.d bindingComponent, View view) {
        // 2 slots: the root LinearLayout at 0 and tvMonthName at 1.
        this(bindingComponent, view, ViewDataBinding.t(bindingComponent, view, 2,
                sIncludes, sViewsWithIds));
    }

    private MonthHeaderBindingImpl(androidx.databinding.d bindingComponent, View root, Object[] bindings
    ) {
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        y(root);
        // q() runs last, after rootLayout and the superclass view are both set.
        q();
    }

}
