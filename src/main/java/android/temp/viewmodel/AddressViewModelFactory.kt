/*
 * Supplies AddressViewModel to ViewModelProvider; isAssignableFrom also accepts supertypes such as
 * ViewModel itself, and any other requested class throws IllegalArgumentException.
 */
package android.temp.viewmodel

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AddressViewModelFactory(activity: AppCompatActivity) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(AddressViewModel::class.java)) {
            AddressViewModel() as T
        } else
            throw IllegalArgumentException("Unknown ViewModel class")
    }
}
