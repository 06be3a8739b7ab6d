/*
 * Builds a LoginViewModel for ViewModelProvider when the requested class is LoginViewModel or one
 * of its supertypes; any other class throws IllegalArgumentException.
 */
package android.temp.viewmodel

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class LoginViewModelFactory(activity: AppCompatActivity) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(LoginViewModel::class.java)) {
            LoginViewModel() as T
        } else
            throw IllegalArgumentException("Unknown ViewModel class")
    }
}
