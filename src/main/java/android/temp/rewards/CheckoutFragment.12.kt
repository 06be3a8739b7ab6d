package android.temp.rewards

import android.temp.prefs.PreferenceStore
import android.temp.u5.e
import android.temp.viewmodel.CheckoutViewModel
import android.temp.x9.t
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.AddressData
import com.valberen.koufueat.datalayer.model.CardPaymentData
import com.valberen.koufueat.datalayer.model.ItemLiveData
import com.valberen.koufueat.datalayer.model.PaymentAndEnetsResponse
import com.valberen.koufueat.datalayer.model.RewardPointResponse
import com.valberen.koufueat.datalayer.model.StoreData
import com.valberen.koufueat.ui.activitykt.FoodCourtActivity
import kotlin.reflect.KClass
import org.json.JSONObject

class CheckoutFragment : Fragment(), View.OnClickListener {
    private lateinit var viewModel: CheckoutViewModel
    private lateinit var context: FoodCourtActivity
    private lateinit var checkoutDataList: MutableList<StoreData>
    private val gson = e()
    private lateinit var addressData: AddressData
    private var cardPaymentData: CardPaymentData? = null
    private var couponText = ""
    private var deliveryType = ""
    private val couponList = ArrayList<String>()

    private fun loadSavedAddresses() {
        // Preferences are read according to the requested value type; here it is always String
        val addrType: KClass<*> = String::class
        val addr: String = when (addrType) {
            String::class -> PreferenceStore.getPreferences().getString("default_address", "") as String
            Int::class -> PreferenceStore.getPreferences().getInt("default_address", ("" as? Int) ?: -1) as String
            Boolean::class -> PreferenceStore.getPreferences().getBoolean("default_address", false) as String
            Float::class -> PreferenceStore.getPreferences().getFloat("default_address", ("" as? Float) ?: -1f) as String
            Long::class -> PreferenceStore.getPreferences().getLong("default_address", ("" as? Long) ?: -1L) as String
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
        if (addr.isNotEmpty()) addressData = gson.i(addr, AddressData::class.java)
        val tempType: KClass<*> = String::class
        val temp: String = when (tempType) {
            String::class -> PreferenceStore.getPreferences().getString("temp_address", "") as String
            Int::class -> PreferenceStore.getPreferences().getInt("temp_address", ("" as? Int) ?: -1) as String
            Boolean::class -> PreferenceStore.getPreferences().getBoolean("temp_address", false) as String
            Float::class -> PreferenceStore.getPreferences().getFloat("temp_address", ("" as? Float) ?: -1f) as String
            Long::class -> PreferenceStore.getPreferences().getLong("temp_address", ("" as? Long) ?: -1L) as String
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
        if (temp.isNotEmpty()) addressData = gson.i(temp, AddressData::class.java)
    }

    private fun updateCheckoutButton(): ArrayList<String> {
        var discountableItems = 0; var totalItems = 0; var nonDiscountableItems = 0
        for (store in checkoutDataList) {
            totalItems += store.productData.size
            if (store.productData.size > 0) {
                var hasSpecialPrice = false
                for (item in store.productData) {
                    if (deliveryType == "2" && item.special_price != null) {
                        discountableItems++
                        hasSpecialPrice = true
                        continue
                    }
                    if (item.discountable.equals("2")) nonDiscountableItems++
                }
                if (hasSpecialPrice || store.discountableItemTotal.toFloat() == 0f) { }
            }
        }
        when {
            discountableItems == totalItems -> (findChildView(ResourceIds.btnCheckout) as AppCompatButton).tag = 0
            discountableItems + nonDiscountableItems == totalItems -> (findChildView(ResourceIds.btnCheckout) as AppCompatButton).tag = 2
            else -> (findChildView(ResourceIds.btnCheckout) as AppCompatButton).tag = 1
        }
        return couponList
    }

    private fun buildStoreDiscountPayload(): Pair<ArrayList<String>, JSONObject> {
        couponList.clear()
        val payload = JSONObject()
        for (store in checkoutDataList) {
            if (store.productData.size > 0) {
                // Stays true only when every item of the store carries a stackable special price
                var isDiscountable = false
                for (item in store.productData) {
                    if (deliveryType == "2" && item.special_price != null) { isDiscountable = true; continue }
                    isDiscountable = false
                    break
                }
                if (!isDiscountable && store.discountableItemTotal.toFloat() > 0f) {
                    couponList.add(store.store_id.toString())
                    payload.put(store.store_id, parseStoreTotal(store))
                }
            }
        }
        return Pair(couponList, payload)
    }

    private fun handleRewardPointsResponse(resource: ItemLiveData<Any, t<Any>>) {
        if (context.getSuccessResponse(resource, viewModel)) {
            val response = resource.response as t<RewardPointResponse>
            context.showMessage(response.a()!!.message)
            PreferenceStore.saveValue("reward_points", "${response.a()?.data?.points} ")
            refreshRewardPoints()
        }
    }

    private fun handlePaymentMethodsResponse(resource: ItemLiveData<Any, t<Any>>) {
        if (!context.getSuccessResponse(resource, viewModel)) return
        val response = resource.response as t<PaymentAndEnetsResponse>

        val store = PreferenceStore
        store.saveValue("default_card_details", "")
        deliveryType = response.a()?.promotion_price_is_stackable ?: "2"
        response.a()?.data?.forEach { paymentData ->
            val name = paymentData.name
            when (paymentData.method_id) {
                "1" -> {
                    response.a()?.wirecard_cards?.forEach { card ->
                        if (card.is_default.equals("1")) {
                            card.bank_name = name; card.payment_method_type = "1"
                            store.saveValue("default_card_details", e().r(card))
                        }
                    }
                }
                "4" -> {
                    val isActive = response.a()?.ec_setup_enabled ?: false
                    if (isActive && paymentData.is_default == "1") {
                        store.saveValue("default_card_details", e().r(CardPaymentData().apply {
                            bank_name = name; is_default = paymentData.is_default
                            can_apply_general_discount = paymentData.can_apply_general_discount
                            card_type = "4"; payment_method_type = "4"
                        }))
                    }
                }
                "6" -> {
                    response.a()?.enets_cards?.forEach { enet ->
                        if (enet.is_default.equals("1")) {
                            store.saveValue("default_card_details", e().r(CardPaymentData().apply {
                                bank_name = name; payment_method_type = "6"; mask_card_number = enet.pan
                                can_apply_general_discount = enet.can_apply_general_discount
                                card_type = enet.card_type; id = enet.id; is_default = enet.is_default
                            }))
                        }
                    }
                }
            }
        }

        loadSavedCard()
        updateCardDisplay()
        if (cardPaymentData != null) populateStallDiscounts()

        val rewardRatio = response.a()?.reward_point_redeem_ratio
        couponText = "$rewardRatio"

        response.a()?.data?.forEach { pm ->
            if (pm.method_id == "") true else pm.method_id == ""
        }
    }

    private fun onConfirmClick(fragment: CheckoutFragment, v: View?) {
        fragment.handleClick()
    }

    private fun onApplyClick(fragment: CheckoutFragment, v: View?) {
        fragment.handleClick()
    }

    private fun onCancelClick(fragment: CheckoutFragment, v: View?) {
        fragment.handleClick()
    }

    private fun onRefreshClick(fragment: CheckoutFragment, v: View?) {
        fragment.handleClick()
    }

    private fun onSubmitClick2(fragment: CheckoutFragment, v: View?) {
        fragment.handleClick()
    }

    private fun onRetryClick(fragment: CheckoutFragment, v: View?) {
        fragment.handleClick()
    }

    private fun onImageClick(storeIndex: Int, productIndex: Int) {
        checkoutDataList[storeIndex].productData.removeAt(productIndex)
        if (checkoutDataList[storeIndex].productData.size == 0) {
            checkoutDataList.removeAt(storeIndex)
            performImageClick()
            if (checkoutDataList.size == 0) {
                context.onBackPressed()
            }
        } else {
            performImageClick()
        }
    }
}
