/*
 * Takes a mobile number, checks its length and sends it with a return URL through the view model
 * to request an express payment setup. The proceed button and the keyboard's done action both lead
 * to submitMobile. The reply arrives on a LiveData that the fragment observes. A successful reply
 * with a redirect URL either opens that URL when a fixed package is installed or starts the
 * install path, and then pops the fragment.
 */
package android.temp.rewards

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import android.temp.prefs.PreferenceStore
import android.temp.util.AndroidUtils
import android.temp.viewmodel.AddressViewModel2
import android.temp.viewmodel.ApiViewModelFactory
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.ItemLiveData
import com.valberen.koufueat.datalayer.model.PaylahExpData
import com.valberen.koufueat.ui.activitykt.CommonActivity
import com.valberen.koufueat.utils.AppUtils
import retrofit2.Response

class PaylahExpressFragment : Fragment(), View.OnClickListener {

    private lateinit var viewModel: AddressViewModel2
    private lateinit var activity: CommonActivity
    /**
     * Compared by identity, so a value the LiveData delivers again when the observer is
     * re-attached is not handled a second time.
     */
    private var lastHandled: ItemLiveData<Any, Response<Any>>? = null

    private fun submitMobile() {
        val  mobNo = requireView().findViewById<AppCompatEditText>(ResourceIds.mobileNoInput).text.toString().trim()
        if (TextUtils.isEmpty(mobNo)) {
            requireView().findViewById<AppCompatEditText>(ResourceIds.mobileNoInput).error = getString(R.string.hint_enter_mob_no)
            requireView().findViewById<AppCompatEditText>(ResourceIds.mobileNoInput).requestFocus()
        } else if (mobNo.length <= 7 || mobNo.length >= 11) {
            requireView().findViewById<AppCompatEditText>(ResourceIds.mobileNoInput).error = getString(R.string.txt_valid_mobile_address)
            requireView().findViewById<AppCompatEditText>(ResourceIds.mobileNoInput).requestFocus()
        }

        // Only 8 to 10 characters after trimming pass. For example, "1234567" (7) gets the error
        // set above, while "12345678" (8) is sent. Invalid input sends nothing.
        if (!TextUtils.isEmpty(mobNo) && mobNo.length > 7 && mobNo.length < 11) {
            // Built from a fixed scheme followed by the host activity's package name.
            val returnUrl = "foodcourt://" + activity.packageName
            val reqPaymentParam = hashMapOf<String, String>()
            reqPaymentParam["mobile_no"] = mobNo
            reqPaymentParam["return_url"] = returnUrl

            requestPayment(reqPaymentParam)
        }
    }

    private fun setupEditorListener() {
        requireView().findViewById<AppCompatEditText>(ResourceIds.mobileNoInput).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitMobile()
            }
            // Returning false leaves the action unconsumed, so the system's default handling still
            // runs.
            false
        }
    }

    private fun requestPayment(reqPaymentParam: HashMap<String, String>) {
        // When offline, only a toast is shown, and neither the loading view nor the request
        // happens.
        if (AndroidUtils.isNetworkConnected(activity)) {
            activity.showLoadingView()
            // If no locale is stored, "1" is used, and the value goes through resolveLocale before
            // the call.
            val locale = PreferenceStore.getSharedPreferences().getString("LocaleKoufu", "1")
            viewModel.fetchPaylahExpressSetup(AndroidUtils.resolveLocale(activity,locale!!), reqPaymentParam)
        } else {
            AndroidUtils.showToast(activity, getString(R.string.msg_no_internet_connection), Toast.LENGTH_SHORT, true)
        }
    }

    private fun setupButtonListener() {
        requireView().findViewById<AppCompatButton>(ResourceIds.proceedButton).setOnClickListener(this)
    }

    private fun observeViewModel() {
        viewModel.paylahExpressLive.observe(viewLifecycleOwner) {
            // This runs before the identity check, so it happens on every emission, repeats
            // included.
            activity.setLoadingVisible()
            if (it !== lastHandled) {
                lastHandled = it
                handlePaymentResponse(it)
            }
        }
    }

    private fun handlePaymentResponse(data: ItemLiveData<Any, Response<Any>>) {
        val success = activity.getSuccessResponse(data, viewModel)
        if (success) {
            val response: Response<PaylahExpData> = data.response as Response<PaylahExpData>
            // Nothing happens unless getSuccessResponse passes and redirect_url is non-empty.
            if (!response.body()?.redirect_url.isNullOrEmpty()) {
                val packageName = "com.dbs.dbspaylah"
                if (AppUtils.isPackageInstalled(activity, packageName)) {
                    response.body()?.message?.let { AndroidUtils.showToast(activity, it.toString(), Toast.LENGTH_SHORT, true) }
                    val uri: Uri = Uri.parse(response.body()?.redirect_url)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                } else {
                    AndroidUtils.showToast(activity, getString(R.string.msg_please_install_dbs_paylah_app), Toast.LENGTH_SHORT, true)
                    AppUtils.openPlayStore(activity, packageName)
                }
                // Both branches reach this line, so the fragment leaves the back stack whether the
                // URL was opened or the install path was taken.
                fragmentManager?.popBackStack()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.activity_paylah_express, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModelFactory = ApiViewModelFactory(requireActivity().applicationContext)
        // The view model is scoped to this fragment, so it and its last LiveData value outlive a
        // recreated view.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(AddressViewModel2::class.java)
        activity = requireActivity() as CommonActivity
        activity.findViewById<AppCompatTextView>(ResourceIds.titleText).setText(R.string.title_express_checkout)
        // Listeners and the observer are wired only after viewModel and activity are assigned,
        // because they read those lateinit fields.
        setupEditorListener()
        observeViewModel()
        setupButtonListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnProceed -> {
                submitMobile()
            }
        }
    }
}
