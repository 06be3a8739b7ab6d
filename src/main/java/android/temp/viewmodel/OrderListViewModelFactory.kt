/*
 * Returns a new OrderListViewModel when the requested class is OrderListViewModel or one of its
 * supertypes; any other class throws IllegalArgumentException.
 */
package android.temp.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class OrderListViewModelFactory(context: Context) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(OrderListViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return OrderListViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
