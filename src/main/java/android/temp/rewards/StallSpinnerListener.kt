/*
 * Reacts to StallFragment's dining-option spinner. When the cart holds items, a new position goes
 * through a confirmation dialog whose SpinnerChoiceCallback calls back into dispatchSelection;
 * otherwise it is applied at once. Applying saves the dining choice code, shows the address row
 * only for delivery, recomputes the outlet's open state and reloads the menu for the saved choice.
 */
package android.temp.rewards

import android.temp.prefs.PreferenceStore
import android.temp.util.showConfirmationDialog
import android.view.View
import android.widget.AdapterView

import androidx.constraintlayout.widget.ConstraintLayout

import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds

class StallSpinnerListener(private val fragment: StallFragment) :
    AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A position equal to the stored one is ignored, so putting the old selection back after a
        // declined dialog starts no reload.
        if (fragment.selectedPosition != position) {
            if (fragment.context.hasCartItems()) {
                fragment.context.showConfirmationDialog(
                    fragment.getString(R.string.msg_all_items_in_your_cart_will_be_cleared_do_you_wish_to_continue),
                    SpinnerChoiceCallback(fragment, position, this)
                )
            } else {
                fragment.selectedPosition = position
                handleSelection(fragment.lstSpinnerItems[position].name)
            }
        }
    }

    /**
     * Entry point for SpinnerChoiceCallback after the user agrees to clear the cart.
     */
    fun dispatchSelection(selected: String) {
        handleSelection(selected)
    }

    private fun handleSelection(selected: String) {
        // The name is matched against the localized labels used in setupDiningSpinner. A name
        // matching none of them saves nothing, but the menu is still reloaded for the previously
        // saved choice.
        when (selected) {
            fragment.getString(R.string.txt_delivery) -> {
                PreferenceStore.saveValue("dining_choice", "3")
                fragment.requireView()
                    .findViewById<ConstraintLayout>(ResourceIds.clAddress).visibility =
                    View.VISIBLE
                // Delivery uses the outlet's delivery timings
                fragment.updateOpenStatusTimed()
            }

            fragment.getString(R.string.txt_takeaway) -> {
                PreferenceStore.saveValue("dining_choice", "2")
                fragment.requireView()
                    .findViewById<ConstraintLayout>(ResourceIds.clAddress).visibility =
                    View.GONE
                fragment.updateOpenStatus()
            }

            fragment.getString(R.string.txt_dine_in) -> {
                PreferenceStore.saveValue("dining_choice", "1")
                fragment.requireView()
                    .findViewById<ConstraintLayout>(ResourceIds.clAddress).visibility =
                    View.GONE
                fragment.updateOpenStatus()
            }
        }

        // Reload menu for the selected type
        fragment.loadMenuForOption(
            PreferenceStore.getPrefs().getString("dining_choice", "1")!!
        )
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // No-op
    }
}
