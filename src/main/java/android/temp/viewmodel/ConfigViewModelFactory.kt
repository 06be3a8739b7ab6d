/*
 * Builds an AccountViewModel for ViewModelProvider when the requested class is AccountViewModel or
 * one of its supertypes; any other class throws IllegalArgumentException.
 */
package android.temp.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ConfigViewModelFactory(context: Context) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(AccountViewModel::class.java)) {
            AccountViewModel() as T
        } else
            throw IllegalArgumentException("Unknown ViewModel class")
    }
}
