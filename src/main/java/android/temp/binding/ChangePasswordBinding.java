/*
 * Abstract binding for a change-password form with old, new and confirm password fields and a
 * submit button; the constructor forwards only the component, root and field count to
 * ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

public abstract class ChangePasswordBinding extends ViewDataBinding {

  protected ChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnChangePassword, AppCompatEditText edtConfirmPassword,
      AppCompatEditText edtNewPassword, AppCompatEditText edtOldPassword) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
