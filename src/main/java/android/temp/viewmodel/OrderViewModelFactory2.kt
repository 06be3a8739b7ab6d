/*
 * Supplies OrderViewModel2 instances to a lifecycle ViewModelProvider and rejects any other
 * requested class with IllegalArgumentException.
 */
package android.temp.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class OrderViewModelFactory2(
    context: Context
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // isAssignableFrom also passes for supertypes of OrderViewModel2, so a request for
        // ViewModel itself gets an OrderViewModel2.
        if (modelClass.isAssignableFrom(OrderViewModel2::class.java)) {

            return OrderViewModel2() as T

        } else {

            throw IllegalArgumentException(
                "Unknown ViewModel class"
            )
        }

    }
}
