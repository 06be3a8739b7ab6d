/*
 * Pages through current orders in a ViewPager, building one view per order with store name, token
 * number, status text and store image, and passing a tapped page's position to the listener.
 * instantiateItem attaches each page and returns the view itself as its key, which
 * isViewFromObject compares by identity and destroyItem removes.
 */
package android.temp.adapter2

import android.content.Context
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.valberen.koufueat.R
import com.valberen.koufueat.datalayer.model.CurrentOrderData
import java.text.DecimalFormat
import java.text.NumberFormat

class OrderStatusAdapter constructor(private val context: Context, private val orders: List<CurrentOrderData>, private val listener: (Int) -> Unit) :
        PagerAdapter() {

    /**
     * Pads the integer part to at least three digits with no decimals, e.g. token 7 gives "007"
     * while 1234 stays "1234".
     */
    private val numberFormat: NumberFormat = DecimalFormat("###000")

    override fun getCount(): Int {
        return orders.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.view_order_status, container, false)

        val imgFlag = view.findViewById<ImageView>(R.id.imgProfileImage)
        val txtCountryName = view.findViewById<TextView>(R.id.txt_stall_name)
        val no = view.findViewById<TextView>(R.id.tvHistoryOrderNo)
        val status = view.findViewById<TextView>(R.id.txt_payment_status)

        if (TextUtils.isEmpty(orders[position].store_name)) {
            txtCountryName.visibility = View.GONE
        } else {
            txtCountryName.visibility = View.VISIBLE
            txtCountryName.text = orders[position].store_name
        }
        view.setOnClickListener { listener(position) }


        // A null status counts as empty; statuses "8", "10" and "1" hide the token number.
        when (orders[position].order_status ?: "") {
            "8", "10", "1" -> {
                no.text = context.getString(R.string.na)
                no.visibility = View.GONE
            }
            else -> {
                // A token that doesn't parse as a number shows the not-available text.
                var tokenText = orders[position].token_number.toDoubleOrNull()?.let { numberFormat.format(it) } ?: context.getString(R.string.na)

                if (tokenText == "") tokenText = context.getString(R.string.na)
                no.text = tokenText

                // Visibility follows the raw token, so a non-numeric token still shows, as the
                // not-available text.
                if (   orders[position].token_number.isNullOrEmpty()) no.visibility = View.GONE
                else no.visibility = View.VISIBLE
            }
        }



        status.text = orders[position].status

        // Tries Picasso's cache only first; on error, loads again with the default policy, which
        // may use the network.
        Picasso.with(context).load(orders[position].store_image).apply {
            networkPolicy(NetworkPolicy.OFFLINE)
            placeholder(R.drawable.ic_placeholder)
            into(imgFlag, object : Callback {
                override fun onError() {
                    Picasso.with(context).load(orders[position].store_image).apply {
                        placeholder(R.drawable.ic_placeholder)
                        into(imgFlag)
                    }
                }

                override fun onSuccess() {}
            })
        }

        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The cast requires the root of view_order_status to be a LinearLayout.
        container.removeView(obj as LinearLayout?)
    }

    override fun getItemPosition(obj: Any): Int {
        // Makes the ViewPager rebuild every page on notifyDataSetChanged.
        return PagerAdapter.POSITION_NONE
    }
}
