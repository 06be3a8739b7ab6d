/*
 * Abstract binding for manage_address_layout that keeps a RecyclerView and a root View as public
 * fields and offers static inflaters. inflate() supplies DataBindingUtil's default component and
 * delegates to inflateWithComponent(), which inflates the layout through
 * ViewDataBinding.inflateInternal and casts the result.
 */
package android.temp.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

public abstract class ManageAddressBinding extends ViewDataBinding {
 
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  public final View rootView;
  
  protected ManageAddressBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView
, View rootView) {
        super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.rootView = rootView;
  }


/**
   * Inflates manage_address_layout with the given binding component.
   */
  @Deprecated
  public static ManageAddressBinding inflateWithComponent(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object componentRef) {
    // The cast throws ClassCastException if the binding created for this layout is not a
    // ManageAddressBinding; when attachToParent is true, the inflated view is added to parent.
    return (ManageAddressBinding) ViewDataBinding.inflateInternal(inflater, com.valberen.koufueat.R.layout.manage_address_layout, parent, attachToParent,
        componentRef);
  }

/**
   * Inflates manage_address_layout with the default binding component.
   */
  public static ManageAddressBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflateWithComponent(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

}
