/*
 * Shows the user's saved payment methods and lets them add cards through a web flow, delete cards,
 * pick a default, or, when opened with redirect_to 121, return one chosen method to the calling
 * activity. Every server action follows the same path: a request method checks the network, shows
 * the loading view and calls the view model. The matching LiveData observer then passes the result
 * to one handler, which updates the UI, reloads the list or starts an activity for result. The two
 * card lists, their adapters and the selected indices are shared between the adapter callbacks and
 * the delete handler. onCreate must run before onViewCreated, because onCreate assigns
 * commonActivity.
 */
package android.temp.rewards

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.temp.adapter.CardPaymentAdapter
import android.temp.prefs.PreferenceStore
import android.temp.util.AndroidUtils
import android.temp.util.DialogUtils
import android.temp.viewmodel.ApiViewModelFactoryHolder
import android.temp.viewmodel.ApiViewModel3
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.valberen.koufueat.R
import com.valberen.koufueat.datalayer.model.BaseResponse
import com.valberen.koufueat.datalayer.model.CardPaymentData
import com.valberen.koufueat.datalayer.model.ItemLiveData
import com.valberen.koufueat.datalayer.model.PaymentAndEnetsResponse
import com.valberen.koufueat.datalayer.model.SavedCardResponse
import com.valberen.koufueat.payment.WirecardWebPaymentActivity
import com.valberen.koufueat.ui.activitykt.CommonActivity
import com.valberen.koufueat.utils.AppUtils
import retrofit2.Response

/**
 * All registered views share this one click listener, and onClick tells them apart by view id.
 */
class PaymentProfileFragment : Fragment(), View.OnClickListener {

    /**
     * Holds the inflated view, so that onCreateView returns the same view when the fragment is
     * shown again and onViewCreated runs the one-time setup only once.
     */
    private var rootView: View? = null
    /**
     * Read from the "redirect_to" argument and left at 0 when there are no arguments. A value of
     * 121 makes taps return the tapped method as the activity result. A value of 131 shows card
     * actions and the set-as-default controls.
     */
    private var redirectTo = 0

    private lateinit var viewModel: ApiViewModel3

    /**
     * Backing list for cardAdapter. handlePaymentMethods fills it and handleDeleteResponse removes
     * rows from it. The adapter receives the list through setCards, so a removal must be followed
     * by an adapter notification.
     */
    private val cardList = mutableListOf<CardPaymentData>()
    /**
     * Backing list for enetsCardAdapter. It is rebuilt only in the method_id "6" branch of
     * handlePaymentMethods and shrunk by handleDeleteResponse.
     */
    private val enetsCardList = mutableListOf<CardPaymentData>()
    private lateinit var cardAdapter: CardPaymentAdapter
    private lateinit var enetsCardAdapter: CardPaymentAdapter

    /**
     * Row position from the last tap in each list. Each adapter callback sets its own index and
     * nulls the other, so at most one is non-null when a delete response arrives.
     */
    private var selectedCardIndex: Int? = null
    private var selectedEnetsCardIndex: Int? = null
    /**
     * Rebuilt for each set-as-default request, so no key from an earlier request carries over.
     */
    private lateinit var requestParams: HashMap<String, String>
    /**
     * Assigned in onCreate by casting the host activity. The cast throws if the host is not a
     * CommonActivity.
     */
    private lateinit var commonActivity: CommonActivity

    /**
     * Built in handlePaymentMethods only when the response contains the matching method_id. The
     * click handlers that read them depend on that branch having run first.
     */
    private lateinit var paylahExpPayData: CardPaymentData
    private lateinit var paylahStaPayData: CardPaymentData
    private lateinit var dbsPointsPayData: CardPaymentData

    /**
     * The toolbar title is set on every view creation, while everything inside the rootView check
     * runs only the first time.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (commonActivity.titleView != null) {
            commonActivity.titleView!!.visibility = View.VISIBLE
            commonActivity.titleView!!.text =
                getString(R.string.txt_payment_methods)
        }

        if (rootView == null) {
            rootView = view

            // The view model is scoped to this fragment, so it survives while the fragment
            // instance lives.
            viewModel = ViewModelProviders.of(this, ApiViewModelFactoryHolder(requireActivity().applicationContext)).get(ApiViewModel3::class.java)
            // Observers are attached before the first load so that its response is delivered to
            // handlePaymentMethods.
            observeViewModel()

            initPlaceholderB()
            setClickListeners()
            loadPaymentMethods()
            initPlaceholderA()
        }
    }

    /**
     * The when block is matched on v.id; ids without a branch are ignored.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.llPaymentAddCard, R.id.btnPaymentAddCard -> showAddCardDialog()
            R.id.btnEnetsAddCard, R.id.llEnetsAddCard -> confirmEnetsAddCard()
            // Tapping either row only returns a result when redirectTo is 121 and the host is a
            // CommonActivity. It puts the matching prebuilt CardPaymentData under "DATA", sets
            // RESULT_OK and leaves the screen. In any other mode the tap does nothing.
            R.id.rlPahylahExp, R.id.rlDbsPoints -> if (redirectTo == 121 && activity is CommonActivity) {
                    val resultIntent = Intent()
                    resultIntent.putExtra("DATA", if (v.id == R.id.rlDbsPoints) dbsPointsPayData else paylahExpPayData)
                    (activity as CommonActivity).setResult(
                        Activity.RESULT_OK, resultIntent
                    )
                    commonActivity.onBackPressed()
                }
            // The result is returned only if the named package is installed on the device.
            // Otherwise a toast asks the user to install it, and its store page is opened instead.
            R.id.rlPahylahUAT ->  if(AppUtils.isPackageInstalled(activity, "com.dbs.dbspaylah")){
                if (redirectTo == 121 && activity is CommonActivity) {
                    val resultIntent = Intent()
                    resultIntent.putExtra("DATA", paylahStaPayData)
                    (activity as CommonActivity).setResult(
                        Activity.RESULT_OK, resultIntent
                    )
                    commonActivity.onBackPressed()
                }
            }else {
                Toast.makeText(
                    activity,
                    getString(R.string.msg_please_install_dbs_paylah_app),
                    Toast.LENGTH_SHORT
                ).show()
                AppUtils.openPlayStore(activity, "com.dbs.dbspaylah")
            }


            // This header-level set-as-default targets the method built in branch "4", so the
            // request carries only method_id and no card_id, unlike the card rows.
            R.id.tvSetAsDefault -> {

                if(paylahExpPayData.is_default=="") {
                    AndroidUtils.showToast(commonActivity, "Already as default", 1)
                }else{
                    requestParams = HashMap()
                    requestParams["method_id"] = paylahExpPayData.payment_method_type.toString()
                    submitSetDefault(requestParams)
                }
            }
            // Opens PaylahExpressFragment in flContainer. When the user returns, onResume checks
            // the preference flag to decide whether to reload.
            R.id.btnSetupPayLahEXP -> {
                commonActivity.replaceFragment(
                    R.id.flContainer,
                    PaylahExpressFragment(),
                    true
                )
            }
        }
    }

    /**
     * Reloads only when the "isExpPaylahEnableSuccess" flag is true. The flag is reset to false
     * before loading so that one success triggers exactly one reload.
     */
    override fun onResume() {
        super.onResume()
        val isExpPaylahEnableSuccess = PreferenceStore.getSharedPreferences().getBoolean("isExpPaylahEnableSuccess", false)
        if(isExpPaylahEnableSuccess) {
            PreferenceStore.saveValue("isExpPaylahEnableSuccess", false)
            loadPaymentMethods()
        }
    }

    /**
     * Request code 100 comes from handleAddCardResponse and 102 from onEnetsAddCardResponse. Both
     * accept only resultCode 200. That is not Activity.RESULT_OK (-1), so the web activity must
     * set 200 for the success dialog and reload to happen.
     */
    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == 200) {
            AppUtils.showConfirmDialog(
                "200",
                getString(R.string.msg_card_is_saved_successfully),
                requireContext()
            )

            loadPaymentMethods()
        }

        if (requestCode == 102 && resultCode == 200) {
            AppUtils.showConfirmDialog(
                "200",
                getString(R.string.msg_card_is_saved_successfully),
                requireContext()
            )
            loadPaymentMethods()
        }
    }

    /**
     * Returns the cached rootView when it exists, so the list state and adapters kept in the
     * fields stay attached to the same views.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return if (null == rootView) {
            inflater.inflate(R.layout.activity_payment_profile, container, false)
        } else {
            rootView
        }
    }

    /**
     * readRedirectArgument runs here so that redirectTo is known before onViewCreated builds
     * adapters and handles responses.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readRedirectArgument()
        commonActivity = requireActivity() as CommonActivity
    }

    private fun initPlaceholderA() {
    }

    private fun initPlaceholderB() {
    }


    /**
     * Every listener is this fragment, so each tap goes through onClick.
     */
    private fun setClickListeners() {
        requireView().findViewById<AppCompatTextView>(R.id.tvSetAsDefault).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.llPaymentAddCard).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.llEnetsAddCard).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.rlPahylahUAT).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.rlDbsPoints).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.rlPahylahExp).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.llPaymentAddCardInfo).setOnClickListener(this)
        requireView().findViewById<AppCompatButton>(R.id.btnPaymentAddCard).setOnClickListener(this)
        requireView().findViewById<AppCompatButton>(R.id.btnEnetsAddCard).setOnClickListener(this)
        requireView().findViewById<AppCompatButton>(R.id.btnSetupPayLahEXP).setOnClickListener(this)
    }

    /**
     * Each of the five streams feeds exactly one handler. The observers use the fragment's own
     * lifecycle, and the rootView check in onViewCreated keeps them from being registered twice.
     */
    private fun observeViewModel() {
        viewModel.itemsLiveData.observe(this) {
            commonActivity.setLoading()
            handlePaymentMethods(it)
        }
        viewModel.homeItems.observe(this) {
            commonActivity.setLoading()
            handleAddCardResponse(it)
        }
        viewModel.bannerItems.observe(this) {
            commonActivity.setLoading()
            handleDeleteResponse(it)
        }
        //call generate enets add card api
        viewModel.cartItems.observe(this) {
            commonActivity.setLoading()
            onEnetsAddCardResponse(it)
        }
        viewModel.orderItems.observe(this) {
            commonActivity.setLoading()
            onSetDefaultResponse(it)
        }
    }

    /**
     * Called after each successful load, so a new adapter replaces the old one each time. Action
     * buttons are hidden unless redirectTo is 131.
     */
    private fun setupEnetsAdapter() {
        enetsCardAdapter = CardPaymentAdapter(hideActions = redirectTo != 131) { card, position, actionId ->
            selectedEnetsCardIndex = position
            selectedCardIndex = null

            // In mode 121 any tap on a row returns enetsCardList[position] as "DATA" and closes
            // the screen, ignoring actionId.
            if (redirectTo == 121) {
                val resultIntent = Intent()
                resultIntent.putExtra("DATA", enetsCardList[position])
                (activity as CommonActivity).setResult(
                    Activity.RESULT_OK, resultIntent
                )
                commonActivity.onBackPressed()
            } else {
                when (actionId) {
                    // Deletion happens only after the user confirms. The selection index recorded
                    // above tells handleDeleteResponse which row to remove.
                    R.id.tvDelete -> {
                        val msg = resources.getString(R.string.txt_are_you_sure_you_want_to_delete_this_card)

                        DialogUtils.showConfirmDialog(
                            commonActivity, msg
                        ) { submitDeleteEnetsCard(card.id!!, card.payment_method_type.toString()) }
                    }
                    // The request sends both method_id and card_id so the exact card can be
                    // identified.
                    R.id.tvSetAsDefault -> {
                        if(card.is_default=="") {
                            AndroidUtils.showToast(commonActivity, "Already as default", 1)
                        }else{
                            requestParams = HashMap()
                            requestParams["method_id"] = card.payment_method_type.toString()
                            requestParams["card_id"] = card.id.toString()
                            submitSetDefault(requestParams)
                        }
                    }
                }
            }
        }
        // Attaches the new adapter and hands it the current enetsCardList contents.
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rvEnetsCardList)
        recyclerView.adapter = enetsCardAdapter
        enetsCardAdapter.setCards(enetsCardList)
    }

    /**
     * Same flow as setupEnetsAdapter, but for cardList and rvPaymentCardList. A tap here records
     * selectedCardIndex and clears selectedEnetsCardIndex.
     */
    private fun setupCardAdapter() {
        cardAdapter = CardPaymentAdapter(hideActions = redirectTo != 131) { card, position, actionId ->
            selectedCardIndex = position
            selectedEnetsCardIndex = null

            // In mode 121 the tapped card from cardList is returned as "DATA" and the screen
            // closes.
            if (redirectTo == 121) {
                val resultIntent = Intent()
                resultIntent.putExtra("DATA", cardList[position])
                (activity as CommonActivity).setResult(
                    Activity.RESULT_OK, resultIntent
                )
                commonActivity.onBackPressed()
            } else {
                when (actionId) {
                    R.id.tvDelete -> {
                        val msg = resources.getString(R.string.txt_are_you_sure_you_want_to_delete_this_card)

                        DialogUtils.showConfirmDialog(
                            commonActivity, msg
                        ) { submitDeleteCard(card.id!!,card.payment_method_type.toString()) }
                    }
                    R.id.tvSetAsDefault -> {
                        if(card.is_default=="") {
                            AndroidUtils.showToast(commonActivity, "Already as default", 1)
                        }else{
                            requestParams = HashMap()
                            requestParams["method_id"] = card.payment_method_type.toString()
                            requestParams["card_id"] = card.id.toString()
                            submitSetDefault(requestParams)
                        }
                    }
                }
            }
        }
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rvPaymentCardList)
        recyclerView.adapter = cardAdapter
        cardAdapter.setCards(cardList)
    }

    /**
     * Builds a full-width, centred custom dialog with the verification message. Accept dismisses
     * it and then calls loadEnetsCards, while Cancel only dismisses it.
     */
    private fun showAddCardDialog() {

        val alertDialog = Dialog(requireContext())
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialog.setContentView(R.layout.dialog_alert_app)
        val window = alertDialog.window
        if (window != null) {
            window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT
            )
            window.setGravity(Gravity.CENTER)
        }
        alertDialog.findViewById<TextView>(R.id.tvDialogText).text =
            getString(R.string.msg_for_wirecard_verification_payment_method)
        val btnAccept = alertDialog.findViewById<Button>(R.id.btnOk)
        btnAccept.setText(R.string.btn_accept)
        btnAccept.setOnClickListener { v: View? ->
            alertDialog.dismiss()
            loadEnetsCards()
        }
        alertDialog.findViewById<View>(R.id.btnCancel).setOnClickListener { v: View? -> alertDialog.dismiss() }
        alertDialog.show()
    }

    /**
     * Shows the same verification message through DialogUtils, and calls loadDefaultCard only if
     * the user confirms.
     */
    private fun confirmEnetsAddCard() {
        DialogUtils.showActionDialog(
            commonActivity,
            getString(R.string.msg_for_wirecard_verification_payment_method)
        ) { loadDefaultCard() }
    }

    /**
     * Reads only "redirect_to"; without arguments redirectTo keeps its default of 0.
     */
    private fun readRedirectArgument() {
        val args = arguments
        if (args != null) {
            redirectTo = args.getInt("redirect_to", 0)
        }
    }

    /*---------------- api calls-----------------*/

    private fun loadPaymentMethods() {
        // With no connection, only an error toast is shown and no request is sent. cardList is
        // cleared up front, while enetsCardList is cleared later inside branch "6" of
        // handlePaymentMethods.
        if (AndroidUtils.isNetworkConnected(commonActivity)) {
            commonActivity.showLoadingView()
            cardList.clear()
            val selectedLanguage =
                PreferenceStore.getSharedPreferences().getString("", "1") as String
            viewModel.loadById(
                AndroidUtils.resolveLocale(commonActivity, selectedLanguage.toString()),
            )
        } else AndroidUtils.showToast(
            commonActivity, getString(R.string.msg_no_internet_connection), isError = true
        )
    }

    /**
     * Casts the generic response to PaymentAndEnetsResponse and walks data in order.
     * "default_card_details" is reset first, and every default found afterwards overwrites it with
     * that method's JSON. For example, if a card default appears under method "1" and then another
     * under method "6", the stored value ends up as the method "6" card.
     */
    private fun handlePaymentMethods(data: ItemLiveData<Any, Response<Any>>) {
        if (commonActivity.getSuccessResponse(data, viewModel)) {
            val responseList = data.response as Response<PaymentAndEnetsResponse>
            PreferenceStore.saveValue("default_card_details","")
            responseList.body()?.data?.forEach { item ->
                val name = item.name
                val methodId = item.method_id
                // Only method ids "1", "2", "4", "5" and "6" have branches; any other id is
                // skipped.
                when (methodId) {
                    "1" -> {
                        requireView().findViewById<AppCompatTextView>(R.id.txtPaymentCards).text = name
                        requireView().findViewById<Group>(R.id.grpMyCardList).visibility = VISIBLE
                        cardList.clear()
                        // Each card is tagged with payment_method_type "1" and the section name
                        // before it is added. The response objects themselves are therefore
                        // changed and placed into cardList.
                        responseList.body()?.wirecard_cards?.forEach { card ->
                            card.payment_method_type = "1"
                            card.bank_name = name
                            cardList.add(card)
                            if (card.is_default.equals("1")) {
                                val gson = com.google.gson.Gson()
                                val cardDetailsJson = gson.toJson(card)
                                PreferenceStore.saveValue(
                                    "default_card_details", cardDetailsJson
                                )
                            }
                        }
                        // Rebuilds the card adapter so that the list reflects the cards just
                        // collected.
                        setupCardAdapter()
                    }

                    "2" -> {
                        // The section is shown and paylahStaPayData is built only in mode 121,
                        // which is the only mode where tapping rlPahylahUAT returns a result.
                        if (redirectTo == 121) {
                            requireView().findViewById<AppCompatTextView>(R.id.txtUATPaylah).text = name
                            requireView().findViewById<Group>(R.id.grpPaylahUATList).visibility = VISIBLE
                            paylahStaPayData = CardPaymentData()
                            paylahStaPayData.bank_name = item.name
                            paylahStaPayData.can_apply_general_discount = item.can_apply_general_discount
                            paylahStaPayData.card_type = "2"
                            paylahStaPayData.payment_method_type = "2"
                        }
                    }

                    "4" -> {
                        requireView().findViewById<AppCompatTextView>(R.id.txtPaylahExp).text = name
                        requireView().findViewById<Group>(R.id.grpPaylahExpList).visibility =
                            VISIBLE

                        // ec_setup_enabled decides between showing the setup button (false or
                        // missing body) and showing the configured row with its details.
                        if (responseList.body() != null && responseList.body()!!.ec_setup_enabled) {
                            requireView().findViewById<AppCompatButton>(R.id.btnSetupPayLahEXP).visibility =
                                GONE
                            requireView().findViewById<RelativeLayout>(R.id.rlPahylahExp).visibility =
                                VISIBLE
                            requireView().findViewById<AppCompatTextView>(R.id.txtMessageEXPPaylah).visibility =
                                GONE
                            val ivImage = requireView().findViewById<AppCompatImageView>(R.id.ivImage1)

                            ivImage.setImageDrawable(
                                ContextCompat.getDrawable(
                                    commonActivity,
                                    R.drawable.ic_dbs_paylah
                                )
                            )
                            // The second image is visible only when can_apply_general_discount
                            // equals 1.
                            if (item.can_apply_general_discount == 1) {
                                requireView().findViewById<AppCompatImageView>(R.id.ivImage2).visibility = VISIBLE
                            } else {
                                requireView().findViewById<AppCompatImageView>(R.id.ivImage2).visibility = GONE
                            }

                            requireView().findViewById<AppCompatTextView>(R.id.txtPayMobileNumber).text = getString(R.string.txt_paylah_express_setup_is_enable)

                            // In mode 131 a default method is highlighted with the default
                            // background and its set-as-default action is hidden. A non-default
                            // method gets a white background and the action. Every other mode
                            // hides both the action and the default message.
                            if (redirectTo == 131) {
                                if(item.is_default=="1") {
                                    requireView().findViewById<AppCompatTextView>(R.id.txtExpPaylahMsg).visibility = VISIBLE
                                    val llPayExpLayout = requireView().findViewById<ConstraintLayout>(R.id.llPayExpLayout)
                                    llPayExpLayout!!.setBackgroundColor(ContextCompat.getColor(commonActivity,R.color.bg_data_default))
                                    requireView().findViewById<AppCompatTextView>(R.id.tvSetAsDefault).visibility = GONE
                                    requireView().findViewById<View>(R.id.view).visibility = GONE

                                }else{
                                    val llPayExpLayout = requireView().findViewById<ConstraintLayout>(R.id.llPayExpLayout)
                                    llPayExpLayout!!.setBackgroundColor(ContextCompat.getColor(commonActivity,R.color.white_color))
                                    requireView().findViewById<AppCompatTextView>(R.id.tvSetAsDefault).visibility = VISIBLE
                                    requireView().findViewById<View>(R.id.view).visibility = GONE
                                    requireView().findViewById<AppCompatTextView>(R.id.txtExpPaylahMsg).visibility = INVISIBLE
                                }
                            }else{
                                requireView().findViewById<AppCompatTextView>(R.id.txtExpPaylahMsg).visibility = INVISIBLE
                                requireView().findViewById<AppCompatTextView>(R.id.tvSetAsDefault).visibility = GONE
                                requireView().findViewById<View>(R.id.view).visibility = GONE
                            }
                        } else {
                            requireView().findViewById<AppCompatButton>(R.id.btnSetupPayLahEXP).visibility =
                                VISIBLE
                            requireView().findViewById<RelativeLayout>(R.id.rlPahylahExp).visibility =
                                GONE
                        }
                        // Built whether or not setup is enabled. is_default is copied so that the
                        // tvSetAsDefault handler can check it, and the JSON is stored as the
                        // default only when is_default is "1".
                        paylahExpPayData = CardPaymentData()
                        paylahExpPayData.bank_name = item.name
                        paylahExpPayData.is_default = item.is_default
                        paylahExpPayData.can_apply_general_discount =
                            item.can_apply_general_discount
                        paylahExpPayData.card_type = "4"
                        paylahExpPayData.payment_method_type = "4"
                        if(item.is_default=="1") {
                            val gson = com.google.gson.Gson()
                            val cardDetailsJson = gson.toJson(paylahExpPayData)
                            PreferenceStore.saveValue(
                                "default_card_details", cardDetailsJson
                            )
                        }
                    }
                    "5" -> {
                        // The row is shown only in mode 121, but dbsPointsPayData is built in
                        // every mode so that onClick always has an object to return.
                        if (redirectTo == 121) {
                            requireView().findViewById<AppCompatTextView>(R.id.txtDbsPoints).text = name
                            requireView().findViewById<RelativeLayout>(R.id.rlDbsPoints).visibility = VISIBLE
                        }
                        dbsPointsPayData = CardPaymentData()
                        dbsPointsPayData.bank_name = item.name
                        dbsPointsPayData.can_apply_general_discount = item.can_apply_general_discount
                        dbsPointsPayData.card_type = "4"
                        dbsPointsPayData.payment_method_type = "5"
                    }
                    "6" -> {
                        requireView().findViewById<AppCompatTextView>(R.id.txtEnetsWallets).text = name
                        requireView().findViewById<Group>(R.id.grpEnetWalletList).visibility = VISIBLE
                        enetsCardList.clear()
                        // Unlike method "1", each entry is copied into a new CardPaymentData, with
                        // pan moved to mask_card_number and payment_method_type set to "6".
                        responseList.body()?.enets_cards?.forEach { item ->
                            val cardData = CardPaymentData()
                            cardData.bank_name = name
                            cardData.can_apply_general_discount = item.can_apply_general_discount
                            cardData.card_type = item.card_type
                            cardData.id = item.id
                            cardData.mask_card_number = item.pan
                            cardData.is_default = item.is_default
                            cardData.payment_method_type = "6"
                            enetsCardList.add(cardData)
                            if (item.is_default.equals("1")) {
                                val gson = com.google.gson.Gson()
                                val cardDetailsJson = gson.toJson(cardData)
                                PreferenceStore.saveValue(
                                    "default_card_details", cardDetailsJson
                                )
                            }
                        }
                        // Rebuilds the wallet adapter on the list just filled.
                        setupEnetsAdapter()
                    }
                }
            }
        }
    }

    /**
     * Starts the request behind the wallet add-card flow after confirmEnetsAddCard's dialog is
     * accepted. Without a connection only a toast is shown.
     */
    private fun loadDefaultCard() {
        if (AndroidUtils.isNetworkConnected(commonActivity)) {
            commonActivity.showLoadingView()
            val selectedLanguage =
                PreferenceStore.getSharedPreferences().getString("", "1") as String
            viewModel.loadGet(
                AndroidUtils.resolveLocale(commonActivity, selectedLanguage.toString()),
            )
        } else AndroidUtils.showToast(
            commonActivity, getString(R.string.msg_no_internet_connection), isError = true
        )
    }

    /**
     * On success, opens WirecardWebPaymentActivity with the returned URL, which is null if the
     * body or its data is missing, and the add-card title. Request code 100 is matched in
     * onActivityResult.
     */
    private fun handleAddCardResponse(data: ItemLiveData<Any, Response<Any>>) {
        if (commonActivity.getSuccessResponse(data, viewModel)) {
            val responseList = data.response as Response<SavedCardResponse>

            // Open WirecardWebPaymentActivity with the card registration URL
            val intent = Intent(
                requireContext(), WirecardWebPaymentActivity::class.java
            )
            intent.putExtra("web_url", responseList.body()?.data?.url)
            intent.putExtra("title", getString(R.string.title_add_new_cards))
            startActivityForResult(
                intent, 100
            )
        }
    }

    /**
     * Sends the card id and its method type. The result goes to handleDeleteResponse, which
     * removes the row at the index captured when the row was tapped.
     */
    private fun submitDeleteCard(id: String, paymentMethodType: String) {
        if (AndroidUtils.isNetworkConnected(commonActivity)) {
            commonActivity.showLoadingView()
            val params = HashMap<String, String>()
            params[""] = id

            val selectedLanguage =
                PreferenceStore.getSharedPreferences().getString("", "1") as String
            viewModel.loadConditional(AndroidUtils.resolveLocale(commonActivity, selectedLanguage.toString()), params,paymentMethodType)
        } else AndroidUtils.showToast(
            commonActivity, getString(R.string.msg_no_internet_connection), isError = true
        )
    }

    /**
     * Removes the tapped row from whichever list has a recorded selection, notifies that adapter,
     * and clears the index. For example, confirming deletion of row 2 in the card list sets
     * selectedCardIndex to 2 and selectedEnetsCardIndex to null. On success cardList drops its
     * item at 2, and the wallet list is left untouched.
     */
    private fun handleDeleteResponse(data: ItemLiveData<Any, Response<Any>>) {
        if (commonActivity.getSuccessResponse(data, viewModel)) {
            val prevSelectedCardIndex = selectedCardIndex
            if (prevSelectedCardIndex != null) {
                if(cardList[prevSelectedCardIndex].is_default==""){
                    PreferenceStore.saveValue("default_card_details","")
                }
                cardList.removeAt(prevSelectedCardIndex)
                cardAdapter.notifyItemRemoved(prevSelectedCardIndex)
                cardAdapter.notifyItemChanged(prevSelectedCardIndex)

                cardList.isEmpty()
                selectedCardIndex = null
            }

            val prevSelectedEnetsCardIndex = selectedEnetsCardIndex
            if (prevSelectedEnetsCardIndex != null) {
                if(enetsCardList[prevSelectedEnetsCardIndex].is_default==""){
                    PreferenceStore.saveValue("default_card_details","")
                }
                enetsCardList.removeAt(prevSelectedEnetsCardIndex)
                enetsCardAdapter.notifyItemRemoved(prevSelectedEnetsCardIndex)
                enetsCardAdapter.notifyItemChanged(prevSelectedEnetsCardIndex)

                enetsCardList.isEmpty()
                selectedEnetsCardIndex = null
            }

            // The server's message is shown in an info dialog whose dismissal does nothing
            // further.
            val responseList = data.response as Response<BaseResponse>
            DialogUtils.showInfoDialog(
                commonActivity, responseList.body()?.message!!,
                onDismiss = {})

        }
    }

    /**
     * Reached from the Accept button of showAddCardDialog. Like the other request methods, it
     * shows the loading view and does nothing but toast when offline.
     */
    private fun loadEnetsCards() {
        if (AndroidUtils.isNetworkConnected(commonActivity)) {
            commonActivity.showLoadingView()
            val selectedLanguage =
                PreferenceStore.getSharedPreferences().getString("", "1") as String
            viewModel.loadHome(
                AndroidUtils.resolveLocale(commonActivity, selectedLanguage.toString()),
            )
        } else AndroidUtils.showToast(
            commonActivity, getString(R.string.msg_no_internet_connection), isError = true
        )
    }

    /**
     * Issues the same view model call as submitDeleteCard. What differs is only which selection
     * index the adapter callback set, and that index decides which list handleDeleteResponse
     * changes.
     */
    private fun submitDeleteEnetsCard(id: String, paymentMethodType: String) {
        if (AndroidUtils.isNetworkConnected(commonActivity)) {
            commonActivity.showLoadingView()
            val params = HashMap<String, String>()
            params[""] = id

            val selectedLanguage =
                PreferenceStore.getSharedPreferences().getString("", "1") as String
            viewModel.loadConditional(AndroidUtils.resolveLocale(commonActivity, selectedLanguage.toString()), params,paymentMethodType)
        } else AndroidUtils.showToast(
            commonActivity, getString(R.string.msg_no_internet_connection), isError = true
        )
    }

    /**
     * Mirrors handleAddCardResponse, but uses request code 102, so onActivityResult can tell the
     * two add-card flows apart.
     */
    private fun onEnetsAddCardResponse(data: ItemLiveData<Any, Response<Any>>) {
        if (commonActivity.getSuccessResponse(data, viewModel)) {
            val responseList = data.response as Response<SavedCardResponse>

            // Open WirecardWebPaymentActivity with the card registration URL
            val intent = Intent(
                requireContext(), WirecardWebPaymentActivity::class.java
            )
            intent.putExtra("web_url", responseList.body()?.data?.url)
            intent.putExtra("title", getString(R.string.title_add_new_cards))
            startActivityForResult(
                intent, 102
            )
        }
    }

    /**
     * params carries method_id, plus card_id when the request comes from a card row. The result is
     * handled by onSetDefaultResponse.
     */
    private fun submitSetDefault(params: Map<String, String>) {
        if (AndroidUtils.isNetworkConnected(commonActivity)) {
            commonActivity.showLoadingView()
            val selectedLanguage =
                PreferenceStore.getSharedPreferences().getString("", "1") as String
            viewModel.loadOrders(
                AndroidUtils.resolveLocale(commonActivity, selectedLanguage.toString()),params
            )
        } else AndroidUtils.showToast(
            commonActivity, getString(R.string.msg_no_internet_connection), isError = true
        )
    }

    /**
     * On success, reloads the whole list instead of patching rows, so the default highlighting and
     * the stored "default_card_details" are rebuilt from the server's answer.
     */
    private fun onSetDefaultResponse(data: ItemLiveData<Any, Response<Any>>) {
        if (commonActivity.getSuccessResponse(data, viewModel)) {
            val responseList = data.response as Response<BaseResponse>
            loadPaymentMethods()

        }
    }

}
