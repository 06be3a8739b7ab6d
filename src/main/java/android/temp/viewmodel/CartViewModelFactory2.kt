/*
 * Supplies CartViewModel to ViewModelProvider. create builds it when the requested class is
 * CartViewModel or a supertype of it, and throws IllegalArgumentException otherwise.
 */
package android.temp.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CartViewModelFactory2(context: Context) : ViewModelProvider.Factory
{

    override
    fun <T : ViewModel> create(modelClass: Class<T>): T
    {
        if (modelClass.isAssignableFrom(CartViewModel::class.java))
        {
            return CartViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
