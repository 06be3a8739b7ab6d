/*
 * Binds a layout with a FrameLayout root and no variables or observables. Seven views found by id,
 * plus the root, fill an eight-slot array. The private constructor casts these for
 * SearchListBaseBinding, then attaches this binding to the root and asks for a first rebind. Its
 * binding methods manage only a one-bit dirty flag guarded by the object's monitor.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valberen.koufueat.R;

public class AddressSearchBinding extends SearchListBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slot numbers 1 to 7 for each view id; slot 0 is reserved for the root layout.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvDeliverTo, 1);
    sViewsWithIds.put(R.id.rvAddressList, 2);
    sViewsWithIds.put(R.id.view2, 3);
    sViewsWithIds.put(R.id.tvSearchAddress, 4);
    sViewsWithIds.put(R.id.llEditAddressAddress, 5);
    sViewsWithIds.put(R.id.tvAutoCompleteAddressAddress, 6);
    sViewsWithIds.put(R.id.btnClose, 7);
  }

  /**
   * All bits set at creation so the binding counts as pending until executeBindings first runs.
   */
  private long mDirtyFlags = -1L;
  private final FrameLayout rootLayout;

  public AddressSearchBinding(DataBindingComponent bindingComponent, View root) {
    // Eight slots: the root plus the seven ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  // This layout has no observable fields or variables.
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Always returns false: no variable id is accepted by this layout.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Reads the flag under the lock so a concurrent invalidateAll is seen consistently.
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
    // Schedules executeBindings for a later pass instead of calling it directly.
    requestRebind();
  }

  private AddressSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass receives slots in its own parameter order, starting with btnClose at slot 7.
    super(
        bindingComponent,
        root,
        0,
        (AppCompatImageView) bindings[7],
        (LinearLayout) bindings[5],
        (RecyclerView) bindings[2],
        (AppCompatAutoCompleteTextView) bindings[6],
        (TextView) bindings[1],
        (TextView) bindings[4],
        (View) bindings[3]);
    this.rootLayout = (FrameLayout) bindings[0];
    // Clears the tag that identified the root during mapping, then setRootTag links root back to
    // this binding; invalidateAll comes after every field is assigned.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
