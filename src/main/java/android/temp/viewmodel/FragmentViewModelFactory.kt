package android.temp.viewmodel

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valberen.koufueat.views.HomeViewModel

/**
 * Creates a HomeViewModel, which lives in another package, when the requested class is
 * HomeViewModel or a supertype of it. Any other class throws IllegalArgumentException, and the
 * activity argument is never used.
 */
class FragmentViewModelFactory(activity: AppCompatActivity) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(HomeViewModel::class.java)) {
            return HomeViewModel() as T
        }

        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
