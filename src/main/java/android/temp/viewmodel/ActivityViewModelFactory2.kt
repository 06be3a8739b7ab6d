/*
 * Creates view models for a ViewModelProvider: any requested class that UserViewModel can be
 * assigned to gets a new UserViewModel, and every other class throws IllegalArgumentException.
 */
package android.temp.viewmodel

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactory2(activity: AppCompatActivity) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(UserViewModel::class.java)) {
            return UserViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
