package android.temp.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MainViewModelFactory(context: Context) : ViewModelProvider.Factory {
    /**
     * Only TranslationViewModel is supported; any other class throws IllegalArgumentException. The
     * context is not used.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(TranslationViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return TranslationViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
