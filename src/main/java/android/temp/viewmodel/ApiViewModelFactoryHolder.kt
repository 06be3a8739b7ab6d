/*
 * Supplies ApiViewModel3 to ViewModelProvider. create builds it when the requested class is
 * ApiViewModel3 or one of its supertypes, and throws IllegalArgumentException for any other class.
 */
package android.temp.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ApiViewModelFactoryHolder(context: Context) : ViewModelProvider.Factory
{

    override
    fun <T : ViewModel> create(modelClass: Class<T>): T
    {
        if (modelClass.isAssignableFrom(ApiViewModel3::class.java))
        {
            return ApiViewModel3() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
