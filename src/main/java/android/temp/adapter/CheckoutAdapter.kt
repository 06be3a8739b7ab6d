package android.temp.adapter

import android.app.Dialog
import android.content.Context
import android.graphics.Paint
import com.squareup.picasso.Callback
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.ProductData
import com.valberen.koufueat.views.SwipeLayoutBinder
import com.valberen.koufueat.views.SwipeRevealLayout
import java.util.Locale

/**
 * Shows one checkout row per ProductData in itemList and reports user actions through listener as
 * (position, view id), where the id tells which action happened: R.id.delete_layout,
 * R.id.txtMenuPlusQuantity, R.id.tvMenuMinusQuantity or R.id.front_layout. Quantity changes are
 * written straight into the ProductData objects of itemList, so the caller sees the new quantity
 * and totals on the same instances.
 */
class CheckoutAdapter(
    private val binderHelper: SwipeLayoutBinder,
    private val itemList: List<ProductData>,
    private val listener: (position: Int, viewId: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the most recent delete confirmation. showDeleteDialog checks it so that a second tap
     * does not open another dialog while one is already showing.
     */
    private var dialog: Dialog? = null

    /**
     * Every row has the same layout, so the item count is simply the list size and viewType is
     * never used.
     */
    override fun getItemCount() = itemList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself.
        return CheckoutItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.row_checkout_menu_items,
                parent,
                false
            )
        )
    }

    /**
     * The cast always succeeds because onCreateViewHolder only creates CheckoutItemViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CheckoutItemViewHolder).bind(listener, position)
    }

    /**
     * Builds the two row totals for the current quantity. Each base price (final_price and price,
     * with null counted as 0) gets the price of every selected option value added, and then both
     * sums are multiplied by quantity. The first element comes from final_price and the second
     * from price. Example: final_price 10, price 12, one option with selectedOption 5 whose value
     * 5 costs 2, and quantity 3 gives first (10+2)*3 = "36.00" and second (12+2)*3 = "42.00".
     */
    private fun calculatePrices(data: ProductData): Pair<String, String> {
        var spPrice = data.final_price?.toFloat() ?: 0f
        var price = data.price?.toFloat() ?: 0f
        if (data.option.size > 0) {
            for (i in 0 until data.option.size) {
                for (j in 0 until data.option[i].value.size) {
                    val option = data.option[i]
                    val value = data.option[i].value[j]

                    // A positive selectedOption marks a single-choice option whose chosen value_id
                    // is stored directly. Otherwise selectedOptionsID holds the chosen ids of a
                    // multi-choice option.
                    if ((option.selectedOption ?: -1) > 0) {
                        if (option.selectedOption != null && option.selectedOption == value.value_id) {
                            spPrice += value.price.toFloat()
                            price += value.price.toFloat()
                            // Leaves the value loop for this option, since only one value can
                            // match a single choice.
                            break
                        }
                    } else if (option.selectedOptionsID.size > 0) {
                        // Only this id loop ends on a match. The outer value loop goes on, so
                        // every selected value of a multi-choice option is added once.
                        for (k in 0 until option.selectedOptionsID.size) {
                            if (option.selectedOptionsID[k].toInt() == value.value_id) {
                                spPrice += value.price.toFloat()
                                price += value.price.toFloat()
                                break
                            }
                        }
                    }
                }
            }
        }
        // Option prices are per unit, so they are added before the multiplication.
        spPrice *= data.quantity
        price *= data.quantity

        // The default locale can change the decimal separator; for example, some locales format
        // 36.0 as "36,00".
        val priceCurrency = String.format(Locale.getDefault(), "%.2f", spPrice)
        val specialPriceCurrency = String.format(Locale.getDefault(), "%.2f", price)
        return Pair(priceCurrency, specialPriceCurrency)
    }

    private fun showDeleteDialog(context: Context, textPosition: Int, swipeID: String) {
        // Returns early if a confirmation is already on screen, so repeated taps on delete or
        // minus cannot stack dialogs.
        if (this.dialog != null) {
            if (this.dialog!!.isShowing) {
                return
            }
        }
        this.dialog = Dialog(context)
        // With cancelable off, only the two buttons can close the dialog, so the swipe row is
        // always either deleted or closed.
        dialog!!.setCancelable(false)
        dialog!!.requestWindowFeature(
            Window.FEATURE_NO_TITLE
        )
        dialog!!.setContentView(R.layout.dialog_alert_app)
        val window = dialog!!.window
        // Makes the window span the screen width, with its height fitted to the content.
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window?.setGravity(Gravity.CENTER)
        val btnDialogOk = dialog!!.findViewById<Button>(R.id.btnOk)
        btnDialogOk.text = context.getString(R.string.btn_yes)
        btnDialogOk.setOnClickListener {
            // The listener gets the delete first, so the caller can drop the item from its data
            // before the adapter announces the removal.
            listener(textPosition, R.id.delete_layout)
            notifyItemRemoved(textPosition)
            // This runs right after notifyItemRemoved at the same position.
            notifyItemChanged(textPosition)
            dialog!!.dismiss()
        }
        val btnDialogCancel = dialog!!.findViewById<Button>(R.id.btnCancel)
        btnDialogCancel.text = context.getString(R.string.btn_no)
        btnDialogCancel.setOnClickListener {
            // Closes the swiped-open row with the same swipeID key that bind registered, so it
            // does not stay open after the user says no.
            binderHelper.close(swipeID)
            dialog!!.dismiss()
        }
        val tvDialogText = dialog!!.findViewById<TextView>(R.id.tvDialogText)
        tvDialogText.text = context.getString(R.string.msg_are_you_sure_you_want_to_delete_this_item)
        dialog!!.show()
    }

    /**
     * An inner class, so it can read itemList and binderHelper and call the adapter's private
     * calculatePrices and showDeleteDialog.
     */
    inner class CheckoutItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Refills every view of a recycled row from itemList[position]. It also registers click
         * handlers that capture the data and the position as they were at bind time.
         */
        fun bind(
            listener: (position: Int, viewId: Int) -> Unit,
            position: Int
        ) {
            val data = itemList[position]
            // Registers the swipe layout under the item's swipeID, so the binder can look up this
            // row's open or closed state by that key.
            itemView.findViewById<SwipeRevealLayout>(ResourceIds.swipeLayout)?.let {
                // Bind the Layout.
                binderHelper.bind(it, data.swipeID.toString())
            }
            itemView.findViewById<AppCompatTextView>(ResourceIds.tvProductTitle)?.text =
                data.product_title
            // With no special_price, only row_total is shown. Otherwise sp_row_total is shown
            // struck through next to row_total.
            if (data.special_price == null) {
                itemView.findViewById<AppCompatTextView>(ResourceIds.tvStrikePrice)?.visibility =
                    View.GONE
                itemView.findViewById<AppCompatTextView>(ResourceIds.tvPrice)?.text =
                    String.format(
                        "%s%s",
                        itemView.context.getString(R.string.txt_price_sign),
                        data.row_total
                    )
            } else {
                itemView.findViewById<AppCompatTextView>(ResourceIds.tvStrikePrice)?.visibility =
                    View.VISIBLE
                itemView.findViewById<AppCompatTextView>(ResourceIds.tvStrikePrice)?.text =
                    String.format(
                        "%s%s",
                        itemView.context.getString(R.string.txt_price_sign),
                        data.sp_row_total
                    )
                // The strike-through flag is combined with the existing paint flags and is not
                // cleared in the other branch, where the view is hidden instead.
                itemView.findViewById<AppCompatTextView>(ResourceIds.tvStrikePrice)
                    ?.apply { paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }

                itemView.findViewById<AppCompatTextView>(ResourceIds.tvPrice)?.text =
                    String.format(
                        "%s%s",
                        itemView.context.getString(R.string.txt_price_sign),
                        data.row_total
                    )
            }
            // Here the quantity is shown without padding (3 gives "3"), while the plus and minus
            // handlers pad it to two digits ("03").
            itemView.findViewById<AppCompatTextView>(ResourceIds.tvQuantity)?.text =
                String.format("%01d", data.quantity)

            val mainOptionBuilder = StringBuilder()
            // Each single-choice option becomes a line such as "Size: Large\n".
            for (rb in data.optionMap.keys) {
                mainOptionBuilder.append(rb)
                mainOptionBuilder.append(":")
                mainOptionBuilder.append(" ")
                mainOptionBuilder.append(data.optionMap[rb])
                mainOptionBuilder.append("\n")
            }

            // For multi-choice options the map key is an optionId. The label comes from the first
            // matching entry in data.option, and keys with an empty list or no matching option add
            // nothing.
            if (data.checkOptionMap != null) {
                for (integer in data.checkOptionMap.keys) {
                    if ((data.checkOptionMap[integer]?.size ?: 0) > 0) {
                        for (i in 0 until data.option.size) {
                            if (data.option[i].optionId == integer) {
                                mainOptionBuilder.append(data.option[i].label)
                                mainOptionBuilder.append(":")
                                mainOptionBuilder.append(" ")
                                // The list's toString is stripped of brackets, so [Cheese, Onion]
                                // becomes "Cheese, Onion".
                                mainOptionBuilder.append(
                                    data.checkOptionMap[integer].toString().replace("[", "")
                                        .replace("]", "")
                                )
                                mainOptionBuilder.append("\n")
                                break
                            }
                        }
                    }
                }
            }

            if (data.image != null) {
                // Tries the local cache first (OFFLINE policy). The placeholder is shown until an
                // image arrives.
                Picasso.with(itemView.context)
                    .load(data.image.toString())
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .placeholder(R.drawable.ic_placeholder)
                    .into(itemView.findViewById(ResourceIds.ivProductImage), object :
                        Callback {
                        // A cache miss lands here, and the image is loaded again with network
                        // access, falling back to the placeholder if that also fails.
                        override fun onError() {
                            // Need to download
                            Picasso.with(itemView.context)
                                .load(data.image.toString())
                                .placeholder(R.drawable.ic_placeholder)
                                .error(R.drawable.ic_placeholder)
                                .into(itemView.findViewById<AppCompatImageView>(ResourceIds.ivProductImage))
                        }

                        override fun onSuccess() {

                        }
                    })
            }

            // The plus button is hidden at 20, the same limit that onPlusClicked enforces.
            // INVISIBLE keeps its space so the row layout does not shift.
            itemView.findViewById<AppCompatTextView>(ResourceIds.tvPlusQuantity)?.visibility =
                if (20 > data.quantity) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            itemView.findViewById<AppCompatTextView>(ResourceIds.tvPlusQuantity)
                ?.setOnClickListener { onPlusClicked(data, this, this@CheckoutAdapter, listener, position, it) }
            itemView.findViewById<AppCompatTextView>(ResourceIds.tvMinusQuantity)
                ?.setOnClickListener { onMinusClicked(data, this, this@CheckoutAdapter, listener, position, it) }
            itemView.findViewById<LinearLayoutCompat>(ResourceIds.deleteLayout)
                ?.setOnClickListener { onDeleteClicked(this@CheckoutAdapter, this, position, data, it) }
            itemView.findViewById<LinearLayoutCompat>(ResourceIds.frontLayout)?.setOnClickListener {
                onFrontLayoutClicked(listener, position, it)
            }
            // The !! on the next lines requires every row layout to contain tvOptions.
            val key = itemView.findViewById<AppCompatTextView>(ResourceIds.tvOptions)
            // Every appended line ends with "\n". Dropping the last character removes the trailing
            // newline, so "Size: Large\n" is shown as "Size: Large".
            if (mainOptionBuilder.length > 1) {
                key!!.visibility = View.VISIBLE
                val spName = mainOptionBuilder.toString()
                    .substring(0, mainOptionBuilder.length - 1)
                key.text = spName
            } else {
                key!!.visibility = View.GONE
            }
            // A null or empty logo hides the image. Otherwise it loads cache first with a network
            // retry, like the product image.
            if (data.healthy_choice_logo.isNullOrEmpty()) {
                itemView.findViewById<AppCompatImageView>(ResourceIds.ivHealthyChoiceLogo)!!.visibility = View.GONE
            } else {
                itemView.findViewById<AppCompatImageView>(ResourceIds.ivHealthyChoiceLogo)!!.visibility = View.VISIBLE
                Picasso.with(itemView.context)
                    .load(data.healthy_choice_logo.toString())
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .placeholder(R.drawable.ic_placeholder)
                    .into(itemView.findViewById(ResourceIds.ivHealthyChoiceLogo), object :
                        Callback {
                        override fun onError() {
                            Picasso.with(itemView.context)
                                .load(data.healthy_choice_logo.toString())
                                .placeholder(R.drawable.ic_placeholder)
                                .error(R.drawable.ic_placeholder)
                                .into(itemView.findViewById<AppCompatImageView>(ResourceIds.ivHealthyChoiceLogo))
                        }

                        override fun onSuccess() {
                        }
                    })
            }
        }

        /**
         * Adds one unit unless the quantity is already 20. It then recomputes both totals through
         * calculatePrices and stores them in data, so a later bind shows the same numbers.
         */
        private fun onPlusClicked(
            data: ProductData,
            holder: CheckoutItemViewHolder,
            adapter: CheckoutAdapter,
            listener: (position: Int, viewId: Int) -> Unit,
            position: Int,
            view: View
        ) {
            if (data.quantity != 20) {
                data.quantity = data.quantity.plus(1)
                holder.itemView.findViewById<AppCompatTextView>(ResourceIds.tvQuantity)?.text =
                    String.format("%02d", data.quantity)
                val twoPriceCurrency = adapter.calculatePrices(data)
                // row_total gets the final_price-based total and sp_row_total gets the price-based
                // one, the same pairing that bind displays.
                data.row_total = twoPriceCurrency.first.replace("$", "")
                data.sp_row_total = twoPriceCurrency.second.replace("$", "")
                holder.itemView.findViewById<AppCompatTextView>(ResourceIds.tvPrice)?.text =
                    String.format(
                        "%s%s",
                        holder.itemView.context.getString(R.string.txt_price_sign),
                        data.row_total
                    )
                holder.itemView.findViewById<AppCompatTextView>(ResourceIds.tvStrikePrice)?.text =
                    String.format(
                        "%s%s",
                        holder.itemView.context.getString(R.string.txt_price_sign),
                        data.sp_row_total
                    )
                // The caller is told only when the quantity actually changed.
                listener(position, R.id.txtMenuPlusQuantity)
            }
            // Once above one unit, the minus button can be shown again.
            if (data.quantity > 1) {
                holder.itemView.findViewById<AppCompatTextView>(ResourceIds.tvMinusQuantity)?.visibility =
                    View.VISIBLE
            }
        }

        /**
         * Removes one unit while the quantity is above 1. At 1 it asks whether to delete the item
         * instead, so the quantity never drops to 0 through this button.
         */
        private fun onMinusClicked(
            data: ProductData,
            holder: CheckoutItemViewHolder,
            adapter: CheckoutAdapter,
            listener: (position: Int, viewId: Int) -> Unit,
            position: Int,
            view: View
        ) {
            if (data.quantity > 1) {
                data.quantity = data.quantity.minus(1)
                holder.itemView.findViewById<AppCompatTextView>(ResourceIds.tvQuantity)?.text =
                    String.format("%02d", data.quantity)
                // As in onPlusClicked, totals are recomputed from the base prices rather than
                // adjusted, so repeated taps do not build up rounding errors.
                val twoPriceCurrency = adapter.calculatePrices(data)
                data.row_total = twoPriceCurrency.first.replace("$", "")
                data.sp_row_total = twoPriceCurrency.second.replace("$", "")
                holder.itemView.findViewById<AppCompatTextView>(ResourceIds.tvPrice)?.text =
                    String.format(
                        "%s%s",
                        holder.itemView.context.getString(R.string.txt_price_sign),
                        data.row_total
                    )
                holder.itemView.findViewById<AppCompatTextView>(ResourceIds.tvStrikePrice)?.text =
                    String.format(
                        "%s%s",
                        holder.itemView.context.getString(R.string.txt_price_sign),
                        data.sp_row_total
                    )
                listener(position, R.id.tvMenuMinusQuantity)
            } else {
                // The item is not removed here. The dialog's Yes button reports the delete and
                // notifies the adapter.
                adapter.showDeleteDialog(holder.itemView.context, position, data!!.swipeID)
            }
            // After any minus tap the quantity is below 20 again, so the plus button is shown even
            // if bind had hidden it.
            if (20 > data.quantity) {
                holder.itemView.findViewById<AppCompatTextView>(ResourceIds.tvPlusQuantity)!!.visibility =
                    View.VISIBLE
            }
        }

        private fun onDeleteClicked(
            adapter: CheckoutAdapter,
            holder: CheckoutItemViewHolder,
            position: Int,
            data: ProductData,
            view: View
        ) {
            // Delete goes through the same confirmation as pressing minus at quantity 1.
            adapter.showDeleteDialog(holder.itemView.context, position, data!!.swipeID)
        }

        private fun onFrontLayoutClicked(
            listener: (position: Int, viewId: Int) -> Unit,
            position: Int,
            view: View
        ) {
            // Tapping the row body is passed on unchanged; the caller decides what it opens.
            listener(position, R.id.front_layout)
        }
    }
}
