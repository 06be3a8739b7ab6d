/*
 * Supplies MapViewModel instances to a lifecycle ViewModelProvider and rejects any other requested
 * class with IllegalArgumentException.
 */
package android.temp.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SecondViewModelFactory(
    context: Context
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // isAssignableFrom also passes for supertypes of MapViewModel, so a request for ViewModel
        // itself gets a MapViewModel.
        if (modelClass.isAssignableFrom(MapViewModel::class.java)) {

            return MapViewModel() as T

        } else {

            throw IllegalArgumentException(
                "Unknown ViewModel class"
            )
        }

    }
}
