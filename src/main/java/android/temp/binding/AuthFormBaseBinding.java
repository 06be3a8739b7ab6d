/*
 * Abstract data-binding base whose constructor takes nine typed children (two buttons, four edit
 * texts, a LinearLayoutCompat and two text views) and forwards the binding component, root and
 * local field count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class AuthFormBaseBinding extends ViewDataBinding {
    protected AuthFormBaseBinding(Object bindingComponent, View root, int localFieldCount,
        AppCompatButton btnLogin,
        AppCompatButton btnRegister,
        AppCompatEditText editForgotPassword,
        AppCompatEditText editPassword,
        AppCompatEditText editPhoneNumber,
        AppCompatEditText editRegister,
        LinearLayoutCompat loginLayout,
        AppCompatTextView tvForgotPassword,
        AppCompatTextView tvReset) {
        super(bindingComponent, root, localFieldCount);
    }
}
