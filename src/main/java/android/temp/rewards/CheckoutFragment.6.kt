package android.temp.rewards

import android.app.Dialog
import android.temp.adapter.CheckoutListAdapter
import android.temp.prefs.PreferenceStore
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.AddressData
import com.valberen.koufueat.datalayer.model.AmountData
import com.valberen.koufueat.datalayer.model.StoreData
import com.valberen.koufueat.ui.activitykt.FoodCourtActivity
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class CheckoutFragment : Fragment(), View.OnClickListener {

    private lateinit var checkoutDataList: MutableList<StoreData>
    private var amountData: AmountData? = null
    private var addressData: AddressData? = null
    private var couponText: String = ""
    private var helper: ItemDetailsFragment? = null
    private lateinit var context: FoodCourtActivity
    private lateinit var checkoutAdapter: CheckoutListAdapter

    private fun refreshWalletBalance() {
        if (amountData == null || amountData?.amount.isNullOrEmpty() ||
            !((amountData?.amount?.toFloat() ?: 0f) > 0)
        ) {
            (findChildView(ResourceIds.walletBalanceLayout) as LinearLayout)
                .visibility = LinearLayout.GONE
        } else {
            (findChildView(ResourceIds.walletBalanceLayout) as LinearLayout)
                .visibility = LinearLayout.VISIBLE
            (findChildView(ResourceIds.walletBalanceText) as androidx.appcompat.widget.AppCompatTextView).text =
                String.format(
                    getString(R.string.e_wallet_total_balance),
                    String.format(Locale.getDefault(), "", amountData?.amount?.toFloat())
                )
        }
    }

    private fun refreshRewardPoints() {
        val reward =
            PreferenceStore.getPreferences().getString(
                "reward_points",
                ""
            ) as String
        if (reward != "") {
            (findChildView(ResourceIds.rewardPointsLayout) as LinearLayout)
                .visibility = LinearLayout.VISIBLE
            val couponSplitText =
                couponText.split(":")
            var rewardAmount = 0f
            if (couponSplitText.isNotEmpty()) {
                rewardAmount =
                    ((PreferenceStore.getPreferences()
                        .getString("reward_points", "0") as String)
                        .toFloat()) * (couponSplitText[0]
                        .toFloat() / couponSplitText[1]
                        .toFloat())
            }
            (findChildView(ResourceIds.rewardPointsText) as androidx.appcompat.widget.AppCompatTextView).text =
                String.format(
                    getString(R.string.rewards_total_points),
                    PreferenceStore.getPreferences().getString("reward_points", "-") as String,
                    String.format(Locale.getDefault(), "", rewardAmount)
                )
        } else {
            (findChildView(ResourceIds.rewardPointsLayout) as LinearLayout)
                .visibility = LinearLayout.GONE
        }
    }

    //    confirm and alert dialog
    //show confirm dialog
    private fun showConfirmDialog(text: String) {
        val loginDialog = Dialog(context)
        loginDialog.setCancelable(false)
        loginDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        loginDialog.setContentView(R.layout.confirm_dialog)
        val textLbl: TextView = loginDialog.findViewById(R.id.text_lbl)
        val okBtn: Button = loginDialog.findViewById(R.id.btnOk)
        textLbl.text = text

        okBtn.setOnClickListener {
            loginDialog.dismiss()
            if (checkoutDataList.size == 0) {
                requireActivity().onBackPressed()
            }
        }

        loginDialog.show()
    }

    private fun showAlertDialog(description: String, jsonProductOptionObj: JSONObject) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_alert_app)
        val window = dialog.window
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
        dialog.findViewById<TextView>(R.id.tvDialogText).text = description
        val okBtn = dialog.findViewById<Button>(R.id.btnOk)
        val cancelBtn = dialog.findViewById<Button>(R.id.btnCancel)
        cancelBtn.text = getString(R.string.txt_remove)
        okBtn.text = getString(R.string.btn_review)
        okBtn.setOnClickListener {
            dialog.dismiss()
            if (checkoutDataList.size == 0) {
                activity?.onBackPressed()
            }
        }

        cancelBtn.setOnClickListener {
            dialog.dismiss()
            try {
                val array: JSONArray = jsonProductOptionObj.getJSONArray("items")
                for (index in 0 until array.length()) {
                    val storeId = array.getJSONObject(index).getString("stall_id")
                    val jsonArr: JSONArray =
                        array.getJSONObject(index).getJSONArray("product_ids")
                    for (indexProduct in 0 until jsonArr.length()) {
                        val productId = jsonArr.getString(indexProduct)
                        for (index1 in checkoutDataList.indices) {
                            if (checkoutDataList[index1].store_id == storeId) {
                                for (productIndex in checkoutDataList[index1].productData.indices) {
                                    if (checkoutDataList[index1].productData[productIndex].productId == productId) {
                                        checkoutDataList[index1].productData.removeAt(productIndex)
                                        break
                                    }
                                }
                                if (checkoutDataList[index1].productData.size == 0) {
                                    checkoutDataList.removeAt(index1)
                                }
                                break
                            }
                        }
                    }
                }
                performImageClick()
                checkoutAdapter.notifyDataSetChanged()
                if (checkoutDataList.size == 0) {
                    activity?.onBackPressed()
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        dialog.show()
    }

}
