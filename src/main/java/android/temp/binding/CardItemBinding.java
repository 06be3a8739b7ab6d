/*
 * Binds a LinearLayout-rooted item with an image and three text views that carry no data-driven
 * values. The public constructor maps the view tree into a five-slot array. The private one passes
 * slots 1 to 4 to CardDetailsBinding, clears the root's tag, attaches this binding to the root and
 * marks it dirty. After that only mDirtyFlags changes: invalidateAll sets it to 1 and
 * executeBindings resets it to 0.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class CardItemBinding extends CardDetailsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 4 come from this table, and slot 0 is the root layout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.img_card_logo, 1);
        sViewsWithIds.put(R.id.txt_cardholder_name, 2);
        sViewsWithIds.put(R.id.txt_card_no, 3);
        sViewsWithIds.put(R.id.txt_remove, 4);
    }
    private final LinearLayout rootLayout;

    public CardItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent,  root, mapBindings(bindingComponent, root, 5,
            sIncludes, sViewsWithIds));
    }
    private CardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, so slot 3 goes before slot 2 here.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[4]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until the first executeBindings, because invalidateAll
        // leaves the flag at 1.
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Every bit is set at first, but the constructor's invalidateAll runs after this initializer
     * and replaces it with 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
