/*
 * Binding for the top-up layout. mapBindings collects the root into slot 0 and sixteen id-mapped
 * views into slots 1 to 16, and the private constructor passes them all, root included, to
 * TopUpBaseBinding. The layout has no variables or observables, so the only state is a dirty-flag
 * word under this object's monitor. invalidateAll sets it and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports it.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class TopUpBinding extends TopUpBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // view ids mapped to their binding slots
  static {
    // Slots 1 to 16 are unique, and slot 0 is kept for the root.
    sViewsWithIds.put(R.id.tvNoRecords, 1);
    sViewsWithIds.put(R.id.guideline, 2);
    // The resource id guideline_2 fills slot 3, which goes to the base's guideline2 parameter.
    sViewsWithIds.put(R.id.guideline_2, 3);
    sViewsWithIds.put(R.id.ivRedBackgroun, 4);
    sViewsWithIds.put(R.id.flMain, 5);
    sViewsWithIds.put(R.id.rlMain, 6);
    sViewsWithIds.put(R.id.tvYouCurrentlyHave, 7);
    sViewsWithIds.put(R.id.tvAmount, 8);
    sViewsWithIds.put(R.id.llTopUpOrScan, 9);
    sViewsWithIds.put(R.id.rlTopUp, 10);
    sViewsWithIds.put(R.id.ivTopUp, 11);
    sViewsWithIds.put(R.id.tvTopUp, 12);
    sViewsWithIds.put(R.id.rlScan, 13);
    sViewsWithIds.put(R.id.ivScan, 14);
    sViewsWithIds.put(R.id.tvTransactionRecords, 15);
    sViewsWithIds.put(R.id.elvMain, 16);
  }

  public TopUpBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 17 is the root slot plus the sixteen mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private TopUpBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is passed as the base's rootLayout, so this class keeps no root field of its own. The
    // rest follow the base order: slot 16 (elvMain) comes right after the root, and slot 7
    // (tvYouCurrentlyHave) comes last.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ExpandableListView) bindings[16]
        , (android.widget.FrameLayout) bindings[5]
        , (androidx.constraintlayout.widget.Guideline) bindings[2]
        , (androidx.constraintlayout.widget.Guideline) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.RelativeLayout) bindings[13]
        , (android.widget.RelativeLayout) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (android.view.View) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        );
    // Uses the inherited rootLayout, which the base constructor has already assigned, to clear the
    // layout tag before setRootTag ties the root to this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Resets the flag from all ones to 1 and schedules one pass.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        // Any nonzero flag means a pass is pending, and it is read under the writers' lock.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // A single bit stands for the whole layout.
        mDirtyFlags = 0x1;
    }
    requestRebind();
  }

  // This layout has no observable fields or variables.
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable ids are accepted, so the result is false.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
        // Clearing the flag is all the pass does, because no expressions are bound.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
