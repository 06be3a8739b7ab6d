/*
 * Binds a layout with a LinearLayout root holding one ImageView at slot 1, passed to
 * ImageOnlyBaseBinding. There are no variables or observables, so the lifecycle methods only
 * maintain one dirty flag under the object's lock.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class UnitImageBinding extends ImageOnlyBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Single mapped id at slot 1, after the root at slot 0.
    sViewsWithIds.put(R.id.unit_img, 1);
  }

  /**
   * Every bit set at creation, so a new binding reports pending.
   */
  private long mDirtyFlags = -1L;
  private final LinearLayout rootLayout;

  public UnitImageBinding(DataBindingComponent bindingComponent, View root) {
    // Two slots: root and unit_img.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  // This layout has no observable fields or variables.
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables, so every field change is ignored.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the flag is the whole rebind, since no expressions exist.
      mDirtyFlags = 0;
    }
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

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    // Schedules executeBindings for a later pass rather than running it now.
    requestRebind();
  }

  private UnitImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(
        bindingComponent,
        root,
        0,
        (ImageView) bindings[1]);
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the tag the root was mapped by; setRootTag then attaches this binding, and
    // invalidateAll runs after the fields are set.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
