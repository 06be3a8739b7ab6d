/*
 * Supplies AddressViewModel2 to ViewModelProvider. create builds it when the requested class is
 * AddressViewModel2 or one of its supertypes, and throws IllegalArgumentException for any other
 * class.
 */
package android.temp.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ApiViewModelFactory(context: Context) : ViewModelProvider.Factory
{

    override fun <T : ViewModel> create(modelClass: Class<T>): T
    {
        if (modelClass.isAssignableFrom(AddressViewModel2::class.java))
        {
            return AddressViewModel2() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
