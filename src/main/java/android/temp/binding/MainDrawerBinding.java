/*
 * Binds a drawer layout whose content LinearLayout holds an included title bar and a fragment
 * container, with a navigation view beside it. Construction maps five slots, registers the
 * included title-bar binding as contained and requests a rebind. Each dirty-state operation is
 * mirrored to that child: invalidateAll also invalidates it, hasPendingBindings also reports its
 * pending work, and executeBindings runs its bindings after clearing this one's flag.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.valberen.koufueat.R;

public class MainDrawerBinding extends DrawerBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include inside slot 1, the content layout, is bound as a title_bar_details layout
        // and stored in slot 3.
        sIncludes.setIncludes(1, new String[]{"title_bar_details"}, new int[]{3}, new int[]{R.layout.title_bar_details});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_container, 4);
    }
    private final LinearLayout contentLayout;

    public MainDrawerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent,  root, mapBindings(bindingComponent, root, 5,
            sIncludes, sViewsWithIds));
    }
    private MainDrawerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 here. Slots 0 to 2 are not in the id table and are read as the
        // drawer, the content layout and the navigation view.
        super(bindingComponent, root, 1
            , (DrawerLayout) bindings[0]
            , (FrameLayout) bindings[4]
            , (NavigationView) bindings[2]
            , (ProfileBaseBinding) bindings[3]
            );
        this.drawerLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.navigationView.setTag(null);
        // Links titleBar to this binding as its container; this relies on the parent constructor
        // having already assigned titleBar from slot 3.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks this binding pending; this layout uses 2.
                mDirtyFlags = 2;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child's pending work alone makes this return true, even when this flag is 0.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // No variables; the one local field is never registered, so no field change arrives here.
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
        ViewDataBinding.executeBindingsOn(titleBar);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
}
