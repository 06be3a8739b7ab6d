/*
 * Binds a layout whose slot 0 is a LinearLayout and which holds a CustomTextView, a WebView and a
 * GridView, with no data variables. mapBindings fills a four-slot array. Rather than keeping its
 * own root field, the private constructor passes all four slots to the superclass in the order 0,
 * 3, 1, 2. The dirty flag only records whether executeBindings() has run since invalidateAll().
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;
import com.valberen.koufueat.views.CustomTextView;

public class HelpDeskBindingImpl extends WebGridBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here decide the casts below. The id mapped to 2 must be a WebView and the one
     * mapped to 3 a GridView, or construction throws ClassCastException.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all 64 bits set, so hasPendingBindings() is true until executeBindings() clears it. Every access locks this
     * because Java does not make writes to a long atomic.
     */
    private long mDirtyFlags = -1L;

    // This layout has no observable fields or variables.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x01L;
        }
        requestRebind();
    }


    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_help_title, 1);
        sViewsWithIds.put(R.id.webHelpDescription, 2);
        sViewsWithIds.put(R.id.subHelpDeskList, 3);
    }

    public HelpDeskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4,
                sIncludes, sViewsWithIds));
    }
    private HelpDeskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (GridView) bindings[3]
                , (CustomTextView) bindings[1]
                , (WebView) bindings[2]
        );
        // this.root names an inherited field, distinct from the root parameter that setRootTag
        // receives on the next line.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
