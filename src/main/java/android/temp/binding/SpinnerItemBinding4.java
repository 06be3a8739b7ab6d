/*
 * Binds a row layout with a RelativeLayout root, a text view at slot 1 and an image view at slot
 * 2. The private constructor passes the image and text views to SpinnerBaseBinding, then tags the
 * root and requests a first rebind. There are no variables or observables, so the lifecycle
 * methods only set, clear and read one dirty flag under the object's lock.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class SpinnerItemBinding4 extends SpinnerBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slots 1 and 2 for the two view ids; slot 0 belongs to the root.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvSpinnerText, 1);
    sViewsWithIds.put(R.id.ivSpinner, 2);
  }

  /**
   * All bits set so the binding is pending until the first executeBindings.
   */
  private long mDirtyFlags = -1L;
  private final RelativeLayout rootLayout;

  public SpinnerItemBinding4(DataBindingComponent bindingComponent, View root) {
    // Three slots: root, tvSpinnerText and ivSpinner.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  // This layout has no observable fields or variables.
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables exist, so no change ever asks for a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The flag is the only state touched; no view values are set.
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
    // Queues executeBindings; the lock is already released here.
    requestRebind();
  }

  private SpinnerItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass expects the image view first, so slot 2 is passed before slot 1.
    super(
        bindingComponent,
        root,
        0,
        (AppCompatImageView) bindings[2],
        (AppCompatTextView) bindings[1]);
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clears the tag mapBindings found the root by, then links root to this binding before the
    // first rebind.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
