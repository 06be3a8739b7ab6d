/*
 * Supplies PagedViewModel instances to a lifecycle ViewModelProvider and rejects any other
 * requested class with IllegalArgumentException.
 */
package android.temp.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class FirstViewModelFactory(
    context: Context
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // isAssignableFrom also passes for supertypes of PagedViewModel, so a request for
        // ViewModel itself gets a PagedViewModel.
        if (modelClass.isAssignableFrom(PagedViewModel::class.java)) {

            return PagedViewModel() as T

        } else {

            throw IllegalArgumentException(
                "Unknown ViewModel class"
            )
        }

    }
}
