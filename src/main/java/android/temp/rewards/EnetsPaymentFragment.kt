/*
 * Lets the user enter an amount and pick one of their saved cards, then hands that choice back to
 * the host activity. It can also request a payment URL and open it in a web payment screen. On the
 * first view creation it builds the view model, registers two observers and requests the card
 * list. The card response fills the shared `cards` list, which backs a single-select RecyclerView.
 * A card action in the list calls `submitAmount`, whose response opens
 * `WirecardWebPaymentActivity` with request code 102. That screen's result is then turned into a
 * success result for the host or a failure dialog. `onCreate` must set `context` before
 * `onViewCreated` runs, because every later step uses it.
 */
package android.temp.rewards

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.temp.adapter.CardPaymentAdapter2
import android.temp.prefs.PreferenceStore
import android.temp.util.AndroidUtils
import android.temp.viewmodel.ApiViewModel3
import android.temp.viewmodel.ApiViewModelFactoryHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.CardPaymentData
import com.valberen.koufueat.datalayer.model.ItemLiveData
import com.valberen.koufueat.datalayer.model.PaymentAndEnetsResponse
import com.valberen.koufueat.datalayer.model.SavedCardResponse
import com.valberen.koufueat.payment.WirecardWebPaymentActivity
import com.valberen.koufueat.ui.activitykt.CommonActivity
import com.valberen.koufueat.utils.AppUtils
import retrofit2.Response

class EnetsPaymentFragment : Fragment(), View.OnClickListener {

    /**
     * Holds the first inflated view. `onCreateView` returns it when the view is asked for again,
     * and `onViewCreated` skips setup when it is already set, so observers and the fetch run only
     * once.
     */
    private var rootView: View? = null

    private lateinit var adapter: CardPaymentAdapter2
    /**
     * Shared with the adapter. It is cleared and refilled on each successful card fetch, and
     * selection flags are changed in place on its elements.
     */
    private var cards: MutableList<CardPaymentData> = mutableListOf()
    /**
     * Becomes true on the first card tap; this class never sets it back to false.
     */
    private var cardSelected = false

    /**
     * The host activity, cast in `onCreate`. Being lateinit, reading it before `onCreate` throws.
     */
    private lateinit var context: CommonActivity
    private lateinit var viewModel: ApiViewModel3

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs on every view creation, even when the cached view is reused. The null check
        // covers host layouts that have no toolbar title view.
        context.run {
            if (findViewById<AppCompatTextView>(ResourceIds.tvToolbarTitle) != null) {
                findViewById<AppCompatTextView>(ResourceIds.tvToolbarTitle).visibility =
                    View.VISIBLE
                findViewById<AppCompatTextView>(ResourceIds.tvToolbarTitle).text = getString(R.string.fund_wallet)
            }
        }

        if (rootView == null) {
            rootView = view

            // The factory receives the application context, so the view model holds no reference
            // to the activity.
            viewModel = ViewModelProvider(this,
                ApiViewModelFactoryHolder(requireActivity().applicationContext))[
                    ApiViewModel3::class.java]

            // Observers are tied to the fragment's own lifecycle rather than the view's, which
            // matches registering them only once.
            observeViewModel()
            setupClickListeners()

            fetchCards()
        }
    }

    /**
     * Whitespace-only input counts as empty after trimming. A valid entry such as " 25 " is sent
     * as the single map entry amount = "25".
     */
    private fun submitAmount() {
        if (requireView().findViewById<AppCompatEditText>(ResourceIds.etAmount)
                .text.toString().trim().isEmpty()) {
            requireView().findViewById<AppCompatEditText>(ResourceIds.etAmount)
                .error = getString(R.string.msg_please_enter_amount)
            requireView().findViewById<AppCompatEditText>(ResourceIds.etAmount).requestFocus()
            return
        }

        val params = hashMapOf(
            "amount" to requireView()
                .findViewById<AppCompatEditText>(ResourceIds.etAmount).text.toString().trim()
        )

        requestPayment(params)
    }

    /**
     * Request code 102 is the one used when `handleAddCardResponse` launches the web payment
     * screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 102) {
            // Result codes 2001 and 200 from the web payment both mean success
            when (resultCode) {
                // Sets RESULT_OK with IS_PAYMENT_SUCCESS on the host and then calls back, so the
                // caller sees success. Result codes not listed here, such as RESULT_CANCELED, do
                // nothing.
                2001 -> {
                    val returnIntent = Intent()
                    returnIntent.putExtra("IS_PAYMENT_SUCCESS", true)
                    context.setResult(Activity.RESULT_OK, returnIntent)
                    context.onBackPressed()
                }

                200 -> {
                    val returnIntent = Intent()
                    returnIntent.putExtra("IS_PAYMENT_SUCCESS", true)

                    context.setResult(Activity.RESULT_OK, returnIntent)
                    context.onBackPressed()
                }

                // Codes 400, 401 and 402 show the same failure message; only the callback passed
                // as the dialog action differs.
                400 -> {
                    AppUtils.showActionDialog(
                        activity,
                        getString(R.string.msg_your_payment_for_ewallet_has_been_failed),
                        action = ::onPaymentFailed400
                    )
                }

                401 -> {
                    AppUtils.showActionDialog(
                        activity,
                        getString(R.string.msg_your_payment_for_ewallet_has_been_failed),
                        action = ::onPaymentFailed401
                    )
                }

                402 -> {
                    AppUtils.showActionDialog(
                        activity,
                        getString(R.string.msg_your_payment_for_ewallet_has_been_failed),
                        action = ::onPaymentFailed402
                    )
                }
            }
        }
    }

    /**
     * `cartItems` carries the payment request response and `itemsLiveData` carries the card list.
     * Each hides the progress shown by `requestPayment` or `fetchCards`.
     */
    private fun observeViewModel() {
        viewModel.cartItems.observe(this) { response ->
            context.hideProgress()
            handleAddCardResponse(response)
        }

        viewModel.itemsLiveData.observe(this) { response ->
            context.hideProgress()
            handleCardsResponse(response)
        }
    }

    private fun setupClickListeners() {
        requireView().findViewById<AppCompatButton>(ResourceIds.btnProceed).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // `btnProceed` is the only view registered with this listener.
        when (view!!.id) {
            R.id.btnProceed -> {
                // The amount is checked before the card selection, so an empty amount reports its
                // error even when no card is chosen.
                if (requireView().findViewById<AppCompatEditText>(ResourceIds.etAmount)
                        .text.toString().trim().isEmpty()) {
                    requireView().findViewById<AppCompatEditText>(ResourceIds.etAmount)
                        .error = getString(R.string.msg_please_enter_amount)
                    requireView().findViewById<AppCompatEditText>(ResourceIds.etAmount).requestFocus()
                    return
                }
                // The entered amount is stored on the selected card, and that card is returned
                // under the "DATA" extra before the host goes back.
                if (cardSelected) {
                    for (cardData in cards) {
                        if (cardData.isSelected) {
                            if (context is CommonActivity) {
                                val returnIntent = Intent()
                                cardData.eWalletAmount = requireView()
                                    .findViewById<AppCompatEditText>(ResourceIds.etAmount).text.toString()
                                    .trim()
                                returnIntent.putExtra("DATA", cardData)
                                context.apply {
                                    setResult(Activity.RESULT_OK, returnIntent)
                                    onBackPressed()
                                }
                            }
                        }
                    }
                } else {
                    AndroidUtils.showToast(context, "Please Select Card", Toast.LENGTH_SHORT, resize = true)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = requireActivity() as CommonActivity
    }

    /**
     * Returns the cached view when there is one, so an earlier view keeps its state.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = rootView ?: inflater
        .inflate(R.layout.activity_enets_payment_new, container, false)

    private fun handleAddCardResponse(it: ItemLiveData<Any, Response<Any>>) {
        // Acts only when `getSuccessResponse` accepts the result. The URL is null when the body or
        // its data is null.
        if (context.getSuccessResponse(it, viewModel)) {
            val apiResponse = it.response as Response<SavedCardResponse>
            val intent = Intent(requireContext(), WirecardWebPaymentActivity::class.java)
            intent.putExtra("web_url", apiResponse.body()?.data?.url)
            intent.putExtra("title", getString(R.string.title_add_new_cards))
            startActivityForResult(intent, 102)
        }
    }

    private fun handleCardsResponse(it: ItemLiveData<Any, Response<Any>>) {
        // Each API card maps `pan` to `mask_card_number`, gets payment method type "6" and starts
        // unselected. If `enets_cards` is null, the list stays empty and an empty adapter is still
        // set.
        if (context.getSuccessResponse(it, viewModel)) {
            val apiResponse = it.response as Response<PaymentAndEnetsResponse>
            cards.clear()
            apiResponse.body()?.enets_cards?.forEach { item ->
                with(CardPaymentData()) {
                    bank_name = item.bank_name
                    can_apply_general_discount = item.can_apply_general_discount
                    card_type = item.card_type
                    id = item.id
                    mask_card_number = item.pan
                    payment_method_type = "6"
                    isSelected = false
                    cards.add(this)
                }
            }

            setupRecyclerView()
        }
    }

    private fun setupRecyclerView() {
        // Builds a new adapter on every successful fetch. The first callback makes selection
        // single-choice by id: with ids 5 and 7, tapping 7 sets 5 false and 7 true, and it also
        // enables proceed. The second callback submits the amount.
        adapter = CardPaymentAdapter2(cards, { item, _, _ ->
            requireView().findViewById<AppCompatButton>(ResourceIds.btnProceed).isEnabled = true
            for (cardData in cards) {
                if (item.id == cardData.id) {
                    cardData.isSelected = true
                    cardSelected = true
                } else {
                    cardData.isSelected = false
                }
            }
            adapter.setItems(cards)
        }) { _, _, _ ->
            submitAmount()
        }
        val recyclerView = requireView()
            .findViewById<RecyclerView>(ResourceIds.rvCards)
        recyclerView.adapter = adapter
    }

    private fun fetchCards() {
        if (AndroidUtils.isNetworkConnected(context)) {
            context.showProgress()
            // The locale comes from the "LocaleKoufu" preference, default "1", passed through
            // `resolveLocale`. When offline, only a toast is shown and no progress starts, so
            // nothing needs hiding.
            viewModel.loadById(AndroidUtils.resolveLocale(
                context, PreferenceStore.getPreferences().getString(
                    "LocaleKoufu", "1") as String))
        } else {
            AndroidUtils.showToast(context, getString(R.string.msg_no_internet_connection),
                resize = true)
        }
    }

    private fun requestPayment(
        params: HashMap<String, String>
    ) {
        if (AndroidUtils.isNetworkConnected(context)) {
            context.showProgress()
            // Uses the same locale lookup as `fetchCards` and sends the amount map; its response
            // arrives through `cartItems`.
            viewModel.loadFromMap(AndroidUtils.resolveLocale(
                context, PreferenceStore.getPreferences().getString(
                    "LocaleKoufu", "1") as String), params)
        } else {
            AndroidUtils.showToast(context, getString(R.string.msg_no_internet_connection),
                resize = true)
        }
    }

    private fun onPaymentFailed401(v: View) {
    }

    private fun onPaymentFailed400(v: View) {

    }

    private fun onPaymentFailed402(v: View) {
    }

}
