/*
 * Supplies PagedViewModel2 to ViewModelProvider. create builds it when the requested class is
 * PagedViewModel2 or one of its supertypes, and throws IllegalArgumentException otherwise.
 */
package android.temp.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PagedViewModelFactoryHolder(context: Context) : ViewModelProvider.Factory
{

    override
    fun <T : ViewModel> create(modelClass: Class<T>): T
    {
        if (modelClass.isAssignableFrom(PagedViewModel2::class.java))
        {
            return PagedViewModel2() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
