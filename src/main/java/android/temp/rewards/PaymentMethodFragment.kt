/*
 * Lets the user view, pick and add payment cards inside a CommonActivity host. On first view
 * creation it builds a view model, subscribes to three LiveData streams and issues a load. Each
 * stream's handler hides the loading view, then either reveals payment-method groups and fills two
 * card lists, or opens WirecardWebPaymentActivity at a URL from the response. Picking a card
 * returns it as the host activity's result and backs out of the screen, while a 200 result from
 * the web activity reloads the cards. The cached rootView makes view setup and subscriptions run
 * once per fragment instance, even when onCreateView runs again.
 */
package android.temp.rewards

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.temp.adapter.CardPaymentAdapter
import android.temp.prefs.PreferenceStore
import android.temp.util.DialogUtils
import android.temp.util.getApiLocale
import android.temp.util.isNetworkConnected
import android.temp.util.showMessage
import android.temp.viewmodel.ApiViewModel3
import android.temp.viewmodel.ApiViewModelFactoryHolder
import retrofit2.Response
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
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
import java.io.Serializable

/**
 * Handles its own clicks: setupClickListeners registers this fragment on seven views and onClick
 * dispatches on the view id.
 */
class PaymentMethodFragment : Fragment(), View.OnClickListener {
    /**
     * Cached inflated view, null until the first onViewCreated; afterwards onCreateView returns it
     * instead of inflating, and onViewCreated skips its one-time setup.
     */
    private var rootView: View? = null

    private lateinit var viewModel: ApiViewModel3
    /**
     * Host activity cast to CommonActivity; it shadows Fragment.context and is set in onCreate, so
     * every method that uses it must run after onCreate.
     */
    private lateinit var context: CommonActivity
    /**
     * Both adapters are replaced on every setupRecyclerViews call and are only usable after the
     * first one.
     */
    private lateinit var cardAdapter: CardPaymentAdapter
    private lateinit var enetsAdapter: CardPaymentAdapter

    /**
     * Backing lists read by the adapter click handlers at the clicked position;
     * handlePaymentMethodsResponse clears and refills them before rebuilding the adapters.
     */
    private val cards: MutableList<CardPaymentData> = ArrayList()
    private val enetsCards: MutableList<CardPaymentData> = ArrayList()

    // Locale saved in preferences, "1" when none is stored
    private val preferredLocale: String
        get() = PreferenceStore.preferences.getString("LocaleKoufu", "1") as String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments()
        // The cast throws ClassCastException if the host activity is not a CommonActivity.
        context = requireActivity() as CommonActivity
    }

    /**
     * Asks for confirmation before adding a card: accepting dismisses the dialog and calls
     * requestSavedCards, while cancelling only dismisses it.
     */
    private fun showAddCardDialog() {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_alert_app)

        dialog.window?.apply {
            // Full width, content height and centred, replacing the dialog window's default size.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
        }

        dialog.findViewById<TextView>(R.id.tvDialogText)
            .text = getString(R.string.msg_for_wirecard_verification_payment_method)

        dialog.findViewById<Button>(R.id.btnOk).apply {
            setText(R.string.btn_accept)
            setOnClickListener { onAddCardConfirmed(dialog, it) }
        }

        dialog.findViewById<View>(R.id.btnCancel).apply {
            setOnClickListener { onAddCardCancelled(dialog, it) }
        }

        dialog.show()
    }

    private fun onAddCardConfirmed(dialog: Dialog, view: View) {
        dialog.dismiss()
        requestSavedCards()
    }

    private fun onAddCardCancelled(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    private fun showWirecardVerificationDialog() {
        val message = getString(R.string.msg_for_wirecard_verification_payment_method)
        // requestPaymentMethods is passed to DialogUtils as the callback, so loadGet runs only if
        // DialogUtils invokes it.
        DialogUtils.showDialog(context, message) { requestPaymentMethods() }
    }

    private fun readArguments() {
        arguments?.let {
            it.getInt("FROM", 0)
            it.getString("IsFrom", "")
        }
    }

    /**
     * Handles cartItems results. On success it opens WirecardWebPaymentActivity with the body's
     * URL, which is a null extra if the body or its data is missing, under request code
     * RESULT_ADD_CARDS (102).
     */
    private fun handleSavedCardResponse(data: ItemLiveData<Any, Response<Any>>) {
        if (context.getSuccessResponse(data, viewModel)) {
            val response = data.response as Response<SavedCardResponse>
            val intent = Intent(requireContext(), WirecardWebPaymentActivity::class.java)
            intent.putExtra("web_url", response.body()?.data?.url)
            intent.putExtra("title", getString(R.string.title_add_new_cards))
            startActivityForResult(intent, RESULT_ADD_CARDS)
        }
    }

    /**
     * Same flow as handleSavedCardResponse, but for homeItems results and under RESULT_ADD_CARDS_2
     * (100); onActivityResult treats both codes alike.
     */
    private fun handleAddCardResponse(data: ItemLiveData<Any, Response<Any>>) {
        if (context.getSuccessResponse(data, viewModel)) {
            val response = data.response as Response<SavedCardResponse>
            val intent = Intent(requireContext(), WirecardWebPaymentActivity::class.java)
            intent.putExtra("web_url", response.body()?.data?.url)
            intent.putExtra("title", getString(R.string.title_add_new_cards))
            startActivityForResult(intent, RESULT_ADD_CARDS_2)
        }
    }

    /**
     * Handles itemsLiveData results: it reveals the layout group for each known method id, then
     * rebuilds both card lists from the same body and recreates the adapters.
     */
    private fun handlePaymentMethodsResponse(data: ItemLiveData<Any, Response<Any>>) {
        if (context.getSuccessResponse(data, viewModel)) {
            val response = data.response as Response<PaymentAndEnetsResponse>
            val paymentMethods = response.body()?.data
            if (paymentMethods != null) {
                for (paymentData in paymentMethods) {
                    // Method ids map to groups as "1" card, "2" PayLah and "6" eNETS; "5" and any
                    // other id change nothing. Groups are only made visible here, never hidden.
                    when (paymentData.method_id) {
                        "1" -> requireView().findViewById<Group>(ResourceIds.groupCardPayment)
                            .setVisibility(View.VISIBLE)
                        "2" -> requireView().findViewById<Group>(ResourceIds.groupPayLahPayment)
                            .setVisibility(View.VISIBLE)
                        "5" -> {
                        }
                        "6" -> requireView().findViewById<Group>(ResourceIds.groupEnetsPayment)
                            .setVisibility(View.VISIBLE)
                    }
                }
            }
            // Both lists are cleared even when the matching list in the body is null, so a missing
            // list leaves that section empty.
            enetsCards.clear()
            cards.clear()
            val enets = response.body()?.enets_cards
            if (enets != null) {
                for (enetsCard in enets) {
                    // eNETS cards are copied into new CardPaymentData objects, using pan as the
                    // masked number and type "6", so a picked card carries its method type.
                    val card = CardPaymentData()
                    card.bank_name = enetsCard.bank_name
                    card.can_apply_general_discount = enetsCard.can_apply_general_discount
                    card.card_type = enetsCard.card_type
                    card.id = enetsCard.id
                    card.mask_card_number = enetsCard.pan
                    card.payment_method_type = "6"
                    enetsCards.add(card)
                }
            }
            val wirecardCards = response.body()?.wirecard_cards
            if (wirecardCards != null) {
                for (card in wirecardCards) {
                    // Wirecard cards already are CardPaymentData, so they are tagged "1" in place
                    // and added without copying.
                    card.payment_method_type = "1"
                    cards.add(card)
                }
            }
            setupRecyclerViews()
        }
    }

    /**
     * Each of the three request methods shows the loading view, which stays up until an observer
     * runs. When offline they only show an error message and start no load.
     */
    private fun requestPaymentMethods() {
        if (context.isNetworkConnected()) {
            context.showLoadingView()
            viewModel.loadGet(context.getApiLocale(preferredLocale))
        } else {
            context.showMessage(getString(R.string.msg_no_internet_connection), isError = true)
        }
    }

    private fun requestSavedCards() {
        if (context.isNetworkConnected()) {
            context.showLoadingView()
            viewModel.loadHome(context.getApiLocale(preferredLocale))
        } else {
            context.showMessage(getString(R.string.msg_no_internet_connection), isError = true)
        }
    }

    /**
     * Called on first view setup and again after a 200 result from the web activity.
     */
    private fun refreshCards() {
        if (context.isNetworkConnected()) {
            context.showLoadingView()
            viewModel.loadById(context.getApiLocale(preferredLocale))
        } else {
            context.showMessage(getString(R.string.msg_no_internet_connection), isError = true)
        }
    }

    private fun setupClickListeners() {
        requireView().findViewById<LinearLayout>(ResourceIds.layoutPaymentAddCard)
            .setOnClickListener(this)
        requireView().findViewById<AppCompatButton>(ResourceIds.buttonPaymentAddCard)
            .setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ResourceIds.layoutPaymentPayLah)
            .setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ResourceIds.layoutPaymentPayLahAddCard)
            .setOnClickListener(this)
        requireView().findViewById<AppCompatButton>(ResourceIds.buttonPaymentPayLahAddCard)
            .setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ResourceIds.layoutPaymentEnetsAddCard)
            .setOnClickListener(this)
        requireView().findViewById<AppCompatButton>(ResourceIds.buttonPaymentEnetsAddCard)
            .setOnClickListener(this)
    }

    /**
     * Observers are bound to the fragment's lifecycle rather than the view's; onViewCreated calls
     * this once per instance, so observers are not added twice.
     */
    private fun observeViewModel() {
        viewModel.itemsLiveData.observe(this) { onPaymentMethodsLoaded(it) }
        viewModel.homeItems.observe(this) { onAddCardLoaded(it) }
        viewModel.cartItems.observe(this) { onSavedCardsLoaded(it) }
    }

    /**
     * Each observer hides the loading view before handling the data, so it is cleared on failed
     * responses too.
     */
    private fun onPaymentMethodsLoaded(data: ItemLiveData<Any, Response<Any>>) {
        context.hideLoadingView()
        handlePaymentMethodsResponse(data)
    }

    private fun onAddCardLoaded(data: ItemLiveData<Any, Response<Any>>) {
        context.hideLoadingView()
        handleAddCardResponse(data)
    }

    private fun onSavedCardsLoaded(data: ItemLiveData<Any, Response<Any>>) {
        context.hideLoadingView()
        handleSavedCardResponse(data)
    }

    private fun initState() {
    }

    /**
     * A click in either list puts the card at that position into extra "DATA", sets RESULT_OK on
     * the host activity and backs out with onBackPressed.
     */
    private fun setupRecyclerViews() {
        cardAdapter = CardPaymentAdapter(
            true,
            { _, position, _ ->
                val intent = Intent()
                intent.putExtra("DATA", cards[position] as Serializable)
                context.setResult(Activity.RESULT_OK, intent)
                context.onBackPressed()
            }
        )

        enetsAdapter = CardPaymentAdapter(
            true,
            { _, position, _ ->
                val intent = Intent()
                intent.putExtra("DATA", enetsCards[position] as Serializable)
                context.setResult(Activity.RESULT_OK, intent)
                context.onBackPressed()
            }
        )

        val rvCards: RecyclerView = requireView().findViewById(ResourceIds.recyclerCards)
        rvCards.setAdapter(cardAdapter)

        val rvEnetsCards: RecyclerView = requireView().findViewById(ResourceIds.recyclerEnetsCards)
        rvEnetsCards.setAdapter(enetsAdapter)

        // Until the first response arrives, both lists are empty and the recycler views show
        // nothing.
        cardAdapter.setCards(cards)
        enetsAdapter.setCards(enetsCards)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title view lives in the activity's layout, so it is looked up on context and set on
        // every view creation; if it is absent, the title is skipped.
        val viewId = ResourceIds.textToolbarTitle
        val titleTextView = context.findViewById<AppCompatTextView>(viewId)

        if (titleTextView != null) {
            titleTextView.visibility = View.VISIBLE
            titleTextView.text = context.getString(R.string.txt_payment_method)
        }

        // One-time setup guard; rootView is assigned only here.
        if (rootView == null) {
            rootView = view

            viewModel = ViewModelProviders.of(
                this,
                ApiViewModelFactoryHolder(requireActivity().applicationContext)
            ).get(ApiViewModel3::class.java)

            initState()
            observeViewModel()
            setupClickListeners()

            // setupRecyclerViews runs right after, attaching adapters to the still-empty lists
            // before any response arrives.
            refreshCards()
            setupRecyclerViews()
        }
    }

    /**
     * Only resultCode 200 counts; Activity.RESULT_OK (-1), RESULT_CANCELED (0) and any other code
     * do nothing. Example: requestCode 102 with resultCode 200 shows the saved-card message and
     * calls refreshCards.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RESULT_ADD_CARDS_2 && resultCode == 200) {
            AppUtils.showConfirmDialog(
                "200",
                getString(R.string.msg_card_is_saved_successfully),
                requireContext()
            )
            refreshCards()
        }
        if (requestCode == RESULT_ADD_CARDS && resultCode == 200) {
            AppUtils.showConfirmDialog(
                "200",
                getString(R.string.msg_card_is_saved_successfully),
                requireContext()
            )
            refreshCards()
        }
    }

    /**
     * Adding a card opens showAddCardDialog, adding an eNETS card opens the verification dialog,
     * and the three PayLah views replace the content of flContainer with a new
     * PaylahExpressFragment.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnPaymentAddCard,
            R.id.llPaymentAddCard -> showAddCardDialog()

            R.id.btnPaymentEnetsAddCard,
            R.id.llPaymentEnetsAddCard -> showWirecardVerificationDialog()

            R.id.btnPaymentPayLahAddCard,
            R.id.llPaymentPayLahAddCard,
            R.id.llPaymentPayLah -> context.replaceFragment(
                R.id.flContainer,
                PaylahExpressFragment(),
                true
            )
        }
    }

    /**
     * Returns the cached rootView when one exists, so the earlier view and its state are reused
     * instead of inflating activity_payment_new again.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = if (rootView == null) {
        inflater.inflate(R.layout.activity_payment_new, container, false)
    } else {
        rootView!!
    }

    companion object {
        /**
         * Request codes that tell the two web-activity launches apart; onActivityResult handles
         * both the same way.
         */
        private const val RESULT_ADD_CARDS = 102
        private const val RESULT_ADD_CARDS_2 = 100
    }
}
