package android.temp.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Creates an AddressViewModel3 with no arguments when the requested class is AddressViewModel3 or
 * a supertype of it. Any other class throws IllegalArgumentException, and the context argument is
 * ignored.
 */
class ContextViewModelFactory(context: Context) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(AddressViewModel3::class.java)) {
            return AddressViewModel3() as T
        }

        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
