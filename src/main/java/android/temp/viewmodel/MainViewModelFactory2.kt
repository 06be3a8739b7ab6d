/*
 * Gives ViewModelProvider a new MainViewModel2 when the requested class is MainViewModel2 or a
 * supertype, and throws IllegalArgumentException for every other class.
 */
package android.temp.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MainViewModelFactory2(activity: Context) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(MainViewModel2::class.java)) {
            return MainViewModel2() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
