package android.temp.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Creates a CatalogViewModel with no arguments when the requested class is CatalogViewModel or a
 * supertype of it. Any other class throws IllegalArgumentException, and the context argument is
 * ignored.
 */
class CatalogViewModelFactory(context: Context) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(CatalogViewModel::class.java)) {
            return CatalogViewModel() as T
        }

        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
