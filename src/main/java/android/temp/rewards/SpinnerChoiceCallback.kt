/*
 * Handles the answer to the cart-clearing dialog shown for a dining option change. Choice 0 moves
 * the spinner back to the fragment's stored position. Choice 1 stores the new position and passes
 * that item's name to the listener.
 */
package android.temp.rewards

import androidx.appcompat.widget.AppCompatSpinner

import com.valberen.koufueat.ResourceIds

class SpinnerChoiceCallback(
    private val fragment: StallFragment,
    private val position: Int,
    private val listener: StallSpinnerListener
) : Function1<Int, Unit> {

    override fun invoke(choice: Int) {
        onChoiceConfirmed(choice)
    }

    fun onChoiceConfirmed(choice: Int) {
        // Any other choice value changes nothing.
        when (choice) {
            0 -> {
                fragment.requireView().findViewById<AppCompatSpinner>(ResourceIds.spinnerDiningOption)
                    .setSelection(fragment.selectedPosition)
            }

            1 -> {
                // User wants to continue → apply new selection
                fragment.selectedPosition = position
                listener.dispatchSelection(fragment.lstSpinnerItems[position].name)
            }
        }
    }
}
