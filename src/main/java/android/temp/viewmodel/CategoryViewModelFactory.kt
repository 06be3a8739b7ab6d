/*
 * Supplies CategoryViewModel to ViewModelProvider. create builds it when the requested class is
 * CategoryViewModel or one of its supertypes, and throws IllegalArgumentException otherwise.
 */
package android.temp.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CategoryViewModelFactory(context: Context) : ViewModelProvider.Factory
{


    override
    fun <T : ViewModel> create(modelClass: Class<T>): T
    {
        if (modelClass.isAssignableFrom(CategoryViewModel::class.java))
        {
            return CategoryViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
