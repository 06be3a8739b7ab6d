/*
 * Shows a list of saved payment cards in a RecyclerView, followed by one extra footer row. The row
 * count is the card count plus one, and getItemViewType marks the last position as the footer.
 * onCreateViewHolder and onBindViewHolder then pick the card or footer holder from that type. Card
 * rows report a selection through cardSelectListener, the footer reports through
 * footerClickListener, and setItems swaps the list and redraws every row.
 */
package android.temp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.CardPaymentData
import com.valberen.koufueat.utils.AnalyticsTracker

class CardPaymentAdapter2(
    lstData: List<CardPaymentData>,
    private val cardSelectListener: (data : CardPaymentData, position: Int, viewId : Int) -> Unit,
    private val footerClickListener: (selectednetbankingcode: CardPaymentData, position: Int, viewId : Int) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type for the footer row. onCreateViewHolder treats any type other than cardViewType as
     * a footer.
     */
    private var footerViewType: Int = 0
    private val cardViewType: Int = 1
    /**
     * The current card list, read by position in CardViewHolder. setItems replaces it whole rather
     * than editing it in place.
     */
    private var cards = lstData


    /**
     * notifyDataSetChanged rebinds every row, including the footer at the new last position.
     */
    fun setItems(items : List<CardPaymentData>){
        cards = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // The extra one is the footer row, so an empty list still gives a count of 1 and shows
        // just the footer.
        return cards.size + 1
    }

    /**
     * With 3 cards, positions 0 to 2 return cardViewType and position 3 returns footerViewType.
     * Each call also sends log events through AnalyticsTracker.
     */
    override fun getItemViewType(position: Int): Int {
        AnalyticsTracker.logScreen("abclstsize",""+cards.size)
        return if (position == cards.size) {
            AnalyticsTracker.logScreen("","return footer")
            footerViewType
        } else {
            AnalyticsTracker.logScreen("","return header")
            cardViewType
        }
    }

    /**
     * Chooses by the holder's class rather than the view type. A holder of neither class is left
     * unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CardViewHolder) {
            holder.bindCard(cardSelectListener, position)
        } else if (holder is FooterViewHolder) {
            holder.bindFooter(cardSelectListener, position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == this.cardViewType) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ewallet_bank_details, parent, false)
            CardViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_bank_details_footer, parent, false)
            FooterViewHolder(view)
        }
    }

    inner class CardViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        /**
         * Fills one card row from cards at the given position. The click lambdas capture that
         * position at bind time.
         */
        fun bindCard(cardSelectListener: (data: CardPaymentData, position: Int, viewId : Int) -> Unit, position: Int) {
            AnalyticsTracker.logScreen("abcbind",""+position)
            val data : CardPaymentData= cards.get(position)

            // A tap anywhere on the row is forwarded to the radio button, so row taps and button
            // taps both end in the same cardSelectListener call with viewId 0.
            itemView.setOnClickListener {
                itemView.findViewById<AppCompatRadioButton>(ResourceIds.cardRadioButton).performClick()
            }

            itemView.findViewById<AppCompatRadioButton>(ResourceIds.cardRadioButton).setOnClickListener {
                cardSelectListener.invoke(data, position, 0)
            }

            // card_type chooses which brand logo drawable to show. A value matching no branch
            // leaves the logo image view untouched.
            when (data.card_type) {
                "" -> {
                    itemView.findViewById<androidx.appcompat.widget.AppCompatImageView>(ResourceIds.cardTypeLogoImage).setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.paymentsdk_visa_logo))
                }
                "" -> {
                    itemView.findViewById<androidx.appcompat.widget.AppCompatImageView>(ResourceIds.cardTypeLogoImage).setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.paymentsdk_mastercard_logo))
                }
            }
            AnalyticsTracker.logScreen("isselected",""+data.isSelected)
            // Each branch sets both the selected and the checked state, so a recycled row does not
            // keep the radio state of the card it showed before.
            if (data.isSelected){
                itemView.findViewById<AppCompatRadioButton>(ResourceIds.cardRadioButton).isSelected = true
                itemView.findViewById<AppCompatRadioButton>(ResourceIds.cardRadioButton).isChecked = true
            }else{
                itemView.findViewById<AppCompatRadioButton>(ResourceIds.cardRadioButton).isSelected = false
                itemView.findViewById<AppCompatRadioButton>(ResourceIds.cardRadioButton).isChecked = false
            }


            // A null or empty cardholder name hides the text view with GONE, which also removes
            // its space.
            if (!data.cardholdername.isNullOrEmpty()) {
                itemView.findViewById<androidx.appcompat.widget.AppCompatTextView>(ResourceIds.cardholderNameText).visibility = View.VISIBLE
                itemView.findViewById<androidx.appcompat.widget.AppCompatTextView>(ResourceIds.cardholderNameText).text = data.cardholdername
            } else {
                itemView.findViewById<androidx.appcompat.widget.AppCompatTextView>(ResourceIds.cardholderNameText).visibility = View.GONE
            }

            val mask_card_number = data.mask_card_number
            itemView.findViewById<androidx.appcompat.widget.AppCompatTextView>(ResourceIds.maskedCardNumberText).text = mask_card_number

        }
    }

    inner class FooterViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {

        // The passed listener is not used; the footer always reports to the adapter's footer listener
        fun bindFooter(
            listener: (data: CardPaymentData, position: Int, viewId : Int) -> Unit,
            position: Int
        ) {
            AnalyticsTracker.logScreen("abcbind","foot"+position)

            // The footer has no card of its own, so each bind builds a new default
            // CardPaymentData. It is sent with the footer position, which equals cards.size.
            val data = CardPaymentData()
            itemView.setOnClickListener {
                footerClickListener.invoke(data, position, 0)
            }
        }
    }

}
