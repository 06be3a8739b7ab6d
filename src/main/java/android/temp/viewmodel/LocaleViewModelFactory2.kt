/*
 * Returns a new LocaleViewModel2 when the requested class is LocaleViewModel2 or one of its
 * supertypes; any other class throws IllegalArgumentException.
 */
package android.temp.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class LocaleViewModelFactory2(context: Context) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(LocaleViewModel2::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return LocaleViewModel2() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
