/*
 * Binds a layout whose root is a ConstraintLayout and which has no variables or observables. The
 * public constructor gathers nine id-mapped views plus the root into a ten-slot array. The private
 * constructor casts each slot for SignUpFormBaseBinding, tags the root with this binding and
 * schedules a first rebind. After that, a single dirty flag is the only state: invalidateAll sets
 * it, executeBindings clears it, and hasPendingBindings reads it.
 */
package android.temp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public class AddressEditBinding extends SignUpFormBaseBinding {

  /**
   * Null tells mapBindings there are no included layouts to turn into child bindings.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to its slot in the bindings array; slot 0 is taken by the root, so the ids
   * use slots 1 to 9.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.llEditAddressName, 1);
    sViewsWithIds.put(R.id.edtEditAddressName, 2);
    sViewsWithIds.put(R.id.llUnitNo, 3);
    sViewsWithIds.put(R.id.edtEditAddressUnitNo, 4);
    sViewsWithIds.put(R.id.llEditAddressAddress, 5);
    sViewsWithIds.put(R.id.tvAutoCompleteAddressAddress, 6);
    sViewsWithIds.put(R.id.btnClose, 7);
    sViewsWithIds.put(R.id.cbDefaultAddress, 8);
    sViewsWithIds.put(R.id.btnAddressSave, 9);
  }

  /**
   * Starts with every bit set, so hasPendingBindings is true until the first executeBindings;
   * after that it only ever holds 0 or 1.
   */
  private long mDirtyFlags = -1L;
  private final ConstraintLayout rootLayout;

  public AddressEditBinding(DataBindingComponent bindingComponent, View root) {
    // The size 10 is the root at slot 0 plus the nine ids mapped above; a smaller size would leave
    // no slot for btnAddressSave at 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  // This layout has no observable fields or variables.
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Rejects every variable id, since the layout declares none to bind.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is pushed into the views, so executing only clears the flag, under the same lock
    // invalidateAll takes.
    synchronized (this) {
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
    // Runs outside the lock and schedules executeBindings for later rather than running it now.
    requestRebind();
  }

  private AddressEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the order the superclass parameters expect, not slot order; for example,
    // slot 9 goes first and slot 6 last.
    super(
        bindingComponent,
        root,
        0,
        (AppCompatButton) bindings[9],
        (AppCompatImageView) bindings[7],
        (AppCompatCheckBox) bindings[8],
        (AppCompatEditText) bindings[2],
        (AppCompatEditText) bindings[4],
        (LinearLayout) bindings[5],
        (LinearLayout) bindings[1],
        (LinearLayout) bindings[3],
        (AppCompatAutoCompleteTextView) bindings[6]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the tag mapBindings used to find the root. setRootTag then records this binding on
    // root, and invalidateAll runs last so the first rebind sees fully built fields.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
