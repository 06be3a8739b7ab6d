/*
 * Binds a 22-view layout that declares no variables or expressions. The static table assigns slots
 * 2 to 21 by view id, and mapBindings fills an array of 22 from it. The private constructor casts
 * each slot into the matching CategoryTabsBinding parameter, clears the binding tags on the two
 * tagged views and registers this binding on the root. After that, dirtyFlags is 0x1L after
 * invalidateAll() and 0 after executeBindings(), and hasPendingBindings() reads it; each access
 * holds the lock on this.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class CategoryTabsBindingImpl extends CategoryTabsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
        null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 0 and 1 have no entry here, so mapBindings fills them from the binding tags on the
        // root ConstraintLayout and on the container LinearLayoutCompat.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nestedScrollView, 2);
        sViewsWithIds.put(R.id.flViewPager, 3);
        sViewsWithIds.put(R.id.vpMain, 4);
        sViewsWithIds.put(R.id.tlMain, 5);
        sViewsWithIds.put(R.id.llDelivery, 6);
        sViewsWithIds.put(R.id.llDineInCat, 7);
        sViewsWithIds.put(R.id.llTakeAwayCat, 8);
        sViewsWithIds.put(R.id.llDeliveryCat, 9);
        sViewsWithIds.put(R.id.ivCategoryImage, 10);
        sViewsWithIds.put(R.id.tvCategory, 11);
        sViewsWithIds.put(R.id.llCategory, 12);
        sViewsWithIds.put(R.id.cvPoints, 13);
        sViewsWithIds.put(R.id.imageView6, 14);
        sViewsWithIds.put(R.id.customTextView3, 15);
        sViewsWithIds.put(R.id.txt_reward_points, 16);
        sViewsWithIds.put(R.id.tvSpentThemNow, 17);
        sViewsWithIds.put(R.id.lltick, 18);
        sViewsWithIds.put(R.id.imageView5, 19);
        sViewsWithIds.put(R.id.tvWhatsUp, 20);
        sViewsWithIds.put(R.id.rvNew, 21);
    }
    /**
     * All bits set, so hasPendingBindings() returns true until executeBindings() clears them.
     */
    private long dirtyFlags = -1L;

    public CategoryTabsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 22 is one more than the highest slot in the table (21); a smaller count would make the
        // array too short for slot 21.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private CategoryTabsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the CategoryTabsBinding parameter order, not slot order: the first
        // argument, customTextView3, takes bindings[15], the slot that R.id.customTextView3 maps
        // to above. A cast that disagrees with the view class in the layout throws
        // ClassCastException during construction.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        // Both tagged views have their plain tag cleared after mapBindings has read it, which
        // leaves those tags null for other code.
        this.rootLayout.setTag(null);
        this.categoryContainer.setTag(null);
        // Records this binding on the root view, where DataBindingUtil.getBinding(root) returns
        // it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Lowest bit only; cleared by executeBindings().
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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

    /**
     * Rejects every variable id with false, since the layout declares none.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Only resets the flags; with no expressions there is nothing to write to the views, so the
     * first scheduled rebind just ends the pending state.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
