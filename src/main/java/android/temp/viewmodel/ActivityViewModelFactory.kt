/*
 * Creates a RequestViewModel when the requested class is RequestViewModel or one of its
 * supertypes, and throws IllegalArgumentException for any other class. The activity argument is
 * never stored or read.
 */
package android.temp.viewmodel

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactory(activity: AppCompatActivity) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(RequestViewModel::class.java)) {
            return RequestViewModel() as T
        }

        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
