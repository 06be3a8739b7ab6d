/*
 * Binds a screen made of a ConstraintLayout root, a title bar included from title_bar_details, a
 * FrameLayout and a BottomNavigationView. Unlike the single-layout bindings, every step also
 * reaches the included binding, which the superclass holds as includedBinding. invalidateAll marks
 * both bindings dirty, executeBindings clears this binding's flags and then runs the child, and
 * hasPendingBindings is true if either binding has work.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.valberen.koufueat.R;

public class MainNavigationBinding extends MainLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long dirtyFlags = -1L;

    private final ConstraintLayout rootLayout;


    // 1) map the views of the layout and delegate to the private constructor
    public MainNavigationBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, the included title bar at 1, flMain at 2 and bnv at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    // 4) execute bindings -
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
            this.dirtyFlags = 0L;
        }

        // Runs the included binding's pending work right away, so one rebind of this layout also
        // refreshes the title bar.
        executeBindingsOn(this.includedBinding);

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        // Reached only when this binding's own flags are zero; pending work in the child still
        // counts as pending here.
        if (this.includedBinding.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    // 3) on invalidating bindings
    @Override
    public void invalidateAll() {
        // The value 2 is nonzero, which is all hasPendingBindings checks.
        long dirtyFlags = 2L;
        synchronized (this) {
            this.dirtyFlags = dirtyFlags;
        }

        // Needs includedBinding to be non-null already; the constructor sets up the included
        // binding before it calls invalidateAll.
        this.includedBinding.invalidateAll();

        requestRebind();
    }

    // 2) private constructor-
    private MainNavigationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // 2.1) call super constructor with the mapped views
        super(
                bindingComponent,
                root,
                1,
                (BottomNavigationView) bindings[3],

                (FrameLayout) bindings[2],

                (ProfileBaseBinding) bindings[1]
        );

        // 2.2) set up the root and included layouts
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Makes this binding the included binding's parent; this happens before invalidateAll,
        // which calls into that child.
        setContainedBinding(this.includedBinding);

        setRootTag(root);

        // 2.3) invalidate all-
        invalidateAll();

    }

    static {
        // Sized to the four slots. setIncludes records that the view in slot 0 holds one include,
        // title_bar_details, whose binding goes into slot 1 and is cast to ProfileBaseBinding in
        // the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(
                0,
                new String[]{"title_bar_details"},
                new int[]{1},
                new int[]{R.layout.title_bar_details}
        );
        sViewsWithIds = new SparseIntArray();
        // Slots 2 and 3 are the only views found by id; slot 1 comes from the include entry
        // instead.
        sViewsWithIds.put(R.id.flMain, 2);
        sViewsWithIds.put(R.id.bnv, 3);

    }
}
