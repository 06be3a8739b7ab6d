/*
 * Binds a LinearLayout row holding two plain views, a text view and an image, with no variables.
 * The public constructor maps the tree into five slots. The private one passes every slot, root
 * included, to the superclass, clears the tag on the inherited linearLayout field, tags root with
 * this binding and requests a first rebind. executeBindings only resets the dirty flag.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class DividerRowBinding extends AbstractLinearImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewDividerTop, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.img_arrow, 3);
        // Slots 1 and 4 are plain Views and are passed last, top then bottom; slot 3, the image,
        // is passed first.
        sViewsWithIds.put(R.id.viewDividerbottom, 4);
    }

    public DividerRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DividerRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is no local root field here, because slot 0 goes to the superclass as the
        // LinearLayout argument.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[3]
                , (LinearLayout) bindings[0]
                , (AppCompatTextView) bindings[2]
                , (View) bindings[1]
                , (View) bindings[4]
        );
        this.linearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Schedules executeBindings; hasPendingBindings stays true until that pass clears the
        // flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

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
            this.dirtyFlags = 0;
        }
    }

}
