/*
 * Abstract data-binding class for the R.layout.item_address layout, exposing four text views as
 * public final fields that the constructor fills. The constructor hands the component, root and
 * local field count up to ViewDataBinding. The static inflate methods build an instance by
 * inflating that layout. The three-argument form delegates to the four-argument one, supplying the
 * default component.
 */
package android.temp.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public abstract class AddressItemBinding extends ViewDataBinding {
   public final AppCompatTextView addressDetail;
   public final AppCompatTextView addressPhone;
   public final AppCompatTextView addressTag;
   public final AppCompatTextView addressTitle;

   protected AddressItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView addressDetail, AppCompatTextView addressPhone, AppCompatTextView ivPropertyImage, AppCompatTextView tvPropertyLocation, AppCompatTextView addressTag, AppCompatTextView addressTitle) {
      super(_bindingComponent, _root, _localFieldCount);
      this.addressDetail = addressDetail;
      this.addressPhone = addressPhone;
      this.addressTag = addressTag;
      this.addressTitle = addressTitle;
   }

   @Deprecated
   public static AddressItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
      // inflateInternal inflates R.layout.item_address through the data-binding library. The cast
      // throws ClassCastException if the binding it yields is not an AddressItemBinding.
      return (AddressItemBinding)inflateInternal(inflater, R.layout.item_address, root, attachToRoot, component);
   }

   /**
    * Same as the four-argument form, with the component taken from androidx.databinding.DataBindingUtil.getDefaultComponent().
    */
   public static AddressItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
   }
}
