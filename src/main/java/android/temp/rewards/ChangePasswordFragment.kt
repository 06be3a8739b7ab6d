/*
 * Collects the old, new and confirmation passwords, checks them on the device, and sends the old
 * and new values through TranslationViewModel.changePassword when a network is connected.
 * onCreateView inflates the layout, and onViewCreated caches that view in rootView and then wires
 * the button and the LiveData observer. A tap then runs validateInputs, submitPasswordChange and
 * requestPasswordChange in turn. The activity shows a loading view before the request, and the
 * observer hides it. When the activity judges the reply a success, the handler clears the three
 * fields, goes back and shows the server message. The viewModel and activity fields are set only
 * in onViewCreated, so every handler depends on that call having run first.
 */
package android.temp.rewards

import android.os.Bundle
import android.temp.prefs.PreferenceStore
import android.temp.util.AndroidUtils
import android.temp.util.ScreenName
import android.temp.viewmodel.MainViewModelFactory
import android.temp.viewmodel.TranslationViewModel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.BaseResponse
import com.valberen.koufueat.datalayer.model.ItemLiveData
import com.valberen.koufueat.ui.activitykt.DashboardKotlinActivity
import com.valberen.koufueat.utils.AppUtils
import java.util.HashMap
import retrofit2.Response

class ChangePasswordFragment : Fragment(), View.OnClickListener {
    private lateinit var viewModel: TranslationViewModel
    private lateinit var activity: DashboardKotlinActivity
    /**
     * Holds the first view passed to onViewCreated. While it is non-null, onCreateView returns it
     * instead of inflating again and onViewCreated skips its setup, so the listener and observer
     * are registered once per fragment instance.
     */
    private var rootView: View? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (rootView == null) {
            rootView = view
            val multiFactory =
                MainViewModelFactory(
                    requireActivity().applicationContext
                )
            // The ViewModel is scoped to this fragment, so a new view of the same fragment
            // instance reaches the same ViewModel and its LiveData.
            viewModel = ViewModelProviders.of(this, multiFactory).get(TranslationViewModel::class.java)
            activity = requireActivity() as DashboardKotlinActivity
            activity.setScreenTitle(ScreenName.CHANGEPASSWORD.name)
            bindClickListeners()
            // Must run after viewModel is assigned above, because observing reads
            // viewModel.changePasswordLiveData.
            observeViewModel()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return if (rootView == null) {
            val viewRoot: View = inflater.inflate(
                R.layout.activity_change_password,
                container,
                false
            )
            viewRoot
        } else {
            rootView
        }
    }


    override fun onClick(view: View?) {
        // Only the change-password button id starts a submission; any other id is ignored.
        if (view!!.id == R.id.btnChangePassword) submitPasswordChange()
    }

    /**
     * Does nothing unless every check in validateInputs passes. The request map then holds, under
     * old_password and new_password, the values AppUtils.md5WithSHA256 returns for the trimmed
     * field text.
     */
    private fun submitPasswordChange() {
        if (validateInputs()) {
            AppUtils.hideKeyboard(activity)
            val params = HashMap<String, String>()
            params["old_password"] = AppUtils.md5WithSHA256(
                requireView().findViewById<AppCompatEditText>(ResourceIds.edtOldPassword).getText()
                    ?.trim().toString()
            )
            params["new_password"] = AppUtils.md5WithSHA256(
                requireView().findViewById<AppCompatEditText>(ResourceIds.edtNewPassword).getText()
                    ?.trim().toString()
            )
            requestPasswordChange(params)
        }
    }

    private fun bindClickListeners() {
        requireView().findViewById<AppCompatButton>(ResourceIds.btnChangePassword).setOnClickListener(
            this
        )

    }

    /**
     * With no network, this only shows a centered toast and the loading view never appears. With a
     * network, it shows the loading view, which onResponseReceived hides when the LiveData emits.
     */
    private fun requestPasswordChange(params: java.util.HashMap<String, String>) {
        if (AndroidUtils.isNetworkConnected(activity)) {
            activity.showLoadingView()
            // Stored preference value used to resolve the locale, "1" when absent
            val languageCode = PreferenceStore.getPreferences().getString("LocaleKoufu", "1") as String
            viewModel.changePassword(
                AndroidUtils.resolveLocale(
                    activity,
                    languageCode
                ), params
            )
        } else activity.showToast(
            getString(R.string.msg_no_internet_connection),
            isCenter = true
        )
    }

    private fun observeViewModel() {
        // Observing with the fragment as lifecycle owner means emissions are delivered only while
        // the fragment is at least started.
        viewModel.changePasswordLiveData.observe(this) { response ->
            onResponseReceived(response)
        }
    }

    private fun onResponseReceived(response: ItemLiveData<Any, Response<Any>>) {
        // The loading view is hidden on every emission, whether or not it succeeds, before the
        // result is examined.
        activity.hideLoadingView()
        handlePasswordChangeResponse(response)
    }

    private fun handlePasswordChangeResponse(response: ItemLiveData<Any, Response<Any>>) {
        // The activity decides success; on a false result this method does nothing further.
        if (activity.getSuccessResponse(response, viewModel)) {
            val response = response.response as Response<BaseResponse>

            // The fields are cleared before leaving, so a view reused from rootView does not show
            // the earlier passwords.
            requireView().findViewById<AppCompatEditText>(ResourceIds.edtConfirmPassword).setText(null)
            requireView().findViewById<AppCompatEditText>(ResourceIds.edtNewPassword).setText(null)
            requireView().findViewById<AppCompatEditText>(ResourceIds.edtOldPassword).setText(null)

            activity.onBackPressed()
            // The toast goes through the activity after onBackPressed, so it is not tied to this
            // screen; a null body gives the text "null".
            activity.showToast(response.body()?.message.toString(), 0, true)
        }
    }

    /**
     * Checks run in a fixed order: old filled, new filled, new against the pattern, confirm
     * filled, then new equal to confirm. The first failure reports itself and returns false, so
     * each tap reports one problem. For example, old "abc" with an empty new field puts the error
     * on the new field and never reaches the confirm checks. The emptiness checks use untrimmed
     * text, so a field of only spaces passes them.
     */
    private fun validateInputs(): Boolean {
        var editText = requireView().findViewById<AppCompatEditText>(ResourceIds.edtOldPassword)
        if (editText.getText().toString()
                .isEmpty()
        ) {
            editText.setError(getString(R.string.please_enter_old_password))
            editText.requestFocus()
            return false
        }
        editText = requireView().findViewById<AppCompatEditText>(ResourceIds.edtNewPassword)
        if (editText.getText().toString()
                .isEmpty()
        ) {
            editText.setError(getString(R.string.please_enter_new_password))
            editText.requestFocus()
            return false
        }
        // Unlike the other checks, a failure here shows a dialog instead of a field error and does
        // not move focus.
        if (!Regex("").matches(
                editText.getText().toString()
            )
        ) {
            AppUtils.showConfirmDialog(
                "",
                getString(R.string.error_password_validation),
                activity
            )
            return false
        }
        editText = requireView().findViewById<AppCompatEditText>(ResourceIds.edtConfirmPassword)
        if (editText.getText().toString()
                .isEmpty()
        ) {
            editText.setError(getString(R.string.please_enter_confirm_password))
            editText.requestFocus()
            return false
        }
        // Both sides are trimmed of characters at or below a space, so "pass1 " and "pass1" count
        // as equal; a mismatch is reported on the confirm field.
        if (!AppUtils.equalsSafe(
                requireView().findViewById<AppCompatEditText>(ResourceIds.edtNewPassword)
                    .getText().toString().trim { it <= ' ' }, editText.getText().toString().trim { it <= ' ' }
            )
        ) {
            editText.setError(getString(R.string.password_confirm_password_mismatch))
            editText.requestFocus()
            return false
        }
        return true
    }

}
