/*
 * Abstract base for a sign-up form binding with a sign-up button, a close icon, a terms checkbox,
 * two text inputs, city and email rows and an auto-complete country field; its constructor
 * forwards component, root and local field count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class SignUpFormBaseBinding extends ViewDataBinding {

    protected SignUpFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton btnEmailSignUp, AppCompatImageView close, AppCompatCheckBox checkboxAgreeToTerms
        , AppCompatEditText editTxtPhoneNumber, AppCompatEditText editTxtSignUpTemp, LinearLayout llCity
        , LinearLayout llCityNew, LinearLayout llEmail, AppCompatAutoCompleteTextView txtCountry
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
