/*
 * Abstract base for a login form binding. It exposes the email and password fields, the
 * show-password icon, the two login buttons and the forgot-password, sign-up and skip text views
 * as public final fields. Subclasses resolve these views from their layout and pass them in,
 * together with the layout's other views.
 */
package android.temp.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.facebook.login.widget.LoginButton;

public abstract class LoginBaseBinding extends ViewDataBinding {

    public final AppCompatButton btnLogInNew;
    public final AppCompatButton btnLoginWithFB;
    public final AppCompatEditText edtEmail;
    public final AppCompatEditText edtPwd;
    public final AppCompatImageView ivShowPassword;
    public final AppCompatTextView tvForgotPassword;
    public final AppCompatTextView tvSignUp;
    public final AppCompatTextView tvSkipLogin;

    protected LoginBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton btnLogInNew, AppCompatButton btnLoginWithFB, AppCompatEditText edtEmail
        , AppCompatEditText edtPwd, AppCompatImageView imageView3, AppCompatImageView ivShowPassword
        , LinearLayout llLogin, LinearLayout llName, LinearLayout llPassword, LoginButton loginButton
        , AppCompatTextView tvForgotPassword, AppCompatTextView tvSignUp, AppCompatTextView tvSkipLogin
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Every public field is filled here, once, after super() has set up ViewDataBinding, so
        // each view reference stays fixed for the life of the binding.
        this.btnLogInNew = btnLogInNew;
        this.btnLoginWithFB = btnLoginWithFB;
        this.edtEmail = edtEmail;
        this.edtPwd = edtPwd;
        this.ivShowPassword = ivShowPassword;
        this.tvForgotPassword = tvForgotPassword;
        this.tvSignUp = tvSignUp;
        this.tvSkipLogin = tvSkipLogin;
    }
}
