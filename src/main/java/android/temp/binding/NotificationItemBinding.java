/*
 * Builds the binding for a layout with a RelativeLayout root and five views found by id: two
 * images, a LinearLayout and two text views. mapBindings fills a six-slot array, and the private
 * constructor passes slots 1 to 5 in order to the ImagePairBinding constructor, keeping slot 0 as
 * the root. A dirty flag under the instance lock marks a pending rebind.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class NotificationItemBinding extends ImagePairBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers are array indices read by the constructor; adding an id needs a new slot
        // and a larger array size in the public constructor.
        sViewsWithIds.put(R.id.ivNotificationImage, 1);
        sViewsWithIds.put(R.id.ivRedDot, 2);
        sViewsWithIds.put(R.id.llData, 3);
        sViewsWithIds.put(R.id.tvNotificationDate, 4);
        sViewsWithIds.put(R.id.tvNotificationMessage, 5);
    }

    // views
    private final RelativeLayout mRoot;

    private long mDirtyFlags = -1;

    @SuppressWarnings("rawtypes")
    public NotificationItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 = five ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private NotificationItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[1]
                , (AppCompatImageView) bindings[2]
                , (LinearLayout) bindings[3]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[5]
        );
        // The root must be a RelativeLayout, or this cast throws ClassCastException.
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which resets the flag to 0.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
