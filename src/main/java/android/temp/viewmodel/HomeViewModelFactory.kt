/*
 * Supplies HomeViewModel to ViewModelProvider. create builds it when the requested class is
 * HomeViewModel or a supertype of it, and throws IllegalArgumentException otherwise.
 */
package android.temp.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class HomeViewModelFactory(context: Context) : ViewModelProvider.Factory
{

    override
    fun <T : ViewModel> create(modelClass: Class<T>): T
    {
        if (modelClass.isAssignableFrom(HomeViewModel::class.java))
        {
            return HomeViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
