/*
 * Declares the binding type for a layout whose constructor takes thirteen views. It passes the
 * binding component, root and observed-field count to ViewDataBinding and keeps one view, the
 * LinearLayout given as rootLayout, in a public field.
 */
package android.temp.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EditAddressBinding extends ViewDataBinding {

  /**
   * Receives the seventh view argument; EditAddressBindingImpl supplies binding slot 1 here, and
   * keeps the outermost view in a field of its own.
   */
  public final LinearLayout rootLayout;

  protected EditAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnAddAddress, AppCompatImageView btnClose, CardView cvEditAddress,
      CardView cvLocation, CardView cvMain, AppCompatImageView ivLocation, LinearLayout rootLayout,
      LinearLayout llEditAddressAddress, LinearLayout llLocation, LinearLayout llRecycler,
      RecyclerView rvSelectAddress, AppCompatAutoCompleteTextView tvAutoCompleteAddressAddress,
      View viewNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
