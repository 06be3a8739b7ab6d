/*
 * Gives ViewModelProvider a new ApiViewModel2 when the requested class is ApiViewModel2 or one of
 * its supertypes, and throws IllegalArgumentException otherwise.
 */
package android.temp.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CartViewModelFactory(context: Context) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ApiViewModel2::class.java)) {
            return ApiViewModel2() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
