/*
 * Binds a row layout with a ConstraintLayout root and ten views found by id: image views, a
 * LinearLayoutCompat, text views and a spacing View. The private constructor reorders these slots
 * into ProfileBaseBinding2's parameter order and keeps the root locally. There are no variables or
 * observables, so binding state is one dirty flag that invalidateAll sets, executeBindings clears
 * and hasPendingBindings reads under the object's lock.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class StoreStallBinding extends ProfileBaseBinding2 {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Gives the ten ids slots 1 to 10; slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivStoreStall, 1);
    sViewsWithIds.put(R.id.llHealthyLogo, 2);
    sViewsWithIds.put(R.id.imgHealthyLogo, 3);
    sViewsWithIds.put(R.id.imgHalalLogo, 4);
    sViewsWithIds.put(R.id.tvStoreNew, 5);
    sViewsWithIds.put(R.id.tvStorePromotion, 6);
    sViewsWithIds.put(R.id.tvStoreStallName, 7);
    sViewsWithIds.put(R.id.ivInfo, 8);
    sViewsWithIds.put(R.id.tvStoreOnlineOrder, 9);
    sViewsWithIds.put(R.id.spacingView, 10);
  }

  /**
   * Starts with every bit set, so the binding is pending until its first executeBindings.
   */
  private long mDirtyFlags = -1L;
  private final ConstraintLayout rootLayout;

  public StoreStallBinding(DataBindingComponent bindingComponent, View root) {
    // Eleven slots: root plus the ten mapped ids; the spacing view at slot 10 needs the last one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  // This layout has no observable fields or variables.
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Always false: the layout has no variables.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Only clears the flag; nothing is written to the views.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True for the initial all-bits value and for the 1 set by invalidateAll.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    // Schedules the rebind after the lock is released.
    requestRebind();
  }

  private StoreStallBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Not in slot order: the superclass takes imgHalalLogo at slot 4 first, then slots 3, 8 and 1,
    // with the spacing view at slot 10 before the text views.
    super(
        bindingComponent,
        root,
        0,
        (AppCompatImageView) bindings[4],
        (AppCompatImageView) bindings[3],
        (AppCompatImageView) bindings[8],
        (AppCompatImageView) bindings[1],
        (LinearLayoutCompat) bindings[2],
        (View) bindings[10],
        (AppCompatTextView) bindings[5],
        (AppCompatTextView) bindings[9],
        (AppCompatTextView) bindings[6],
        (AppCompatTextView) bindings[7]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the mapping tag on the root, then setRootTag stores this binding on root, and
    // invalidateAll comes last.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
