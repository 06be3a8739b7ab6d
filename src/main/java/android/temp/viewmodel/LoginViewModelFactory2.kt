/*
 * Returns a new LoginViewModel2 when the requested class is LoginViewModel2 or one of its
 * supertypes; any other class throws IllegalArgumentException.
 */
package android.temp.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class LoginViewModelFactory2(context: Context) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(LoginViewModel2::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return LoginViewModel2() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
