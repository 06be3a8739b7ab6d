/*
 * Supplies AuthViewModel to ViewModelProvider. create builds it when the requested class is
 * AuthViewModel or a supertype of it, and throws IllegalArgumentException otherwise.
 */
package android.temp.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AuthViewModelFactory(context: Context) : ViewModelProvider.Factory
{

    override
    fun <T : ViewModel> create(modelClass: Class<T>): T
    {
        if (modelClass.isAssignableFrom(AuthViewModel::class.java))
        {
            return AuthViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
