/*
 * Shows a list of saved payment cards and reports taps back through one callback. The owner
 * replaces the whole list with setCards, which redraws every row; each row is inflated once by
 * onCreateViewHolder and filled by CardViewHolder.bind from the card at its position. The
 * hideActions flag is fixed at construction and applies to every row. It picks between a selection
 * mode, where only the whole row is tappable, and a management mode with delete and set-as-default
 * actions. Every tap calls itemListener with the card, its adapter position and a resId naming the
 * tapped control, with 0 meaning the row.
 */
package android.temp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.CardPaymentData

class CardPaymentAdapter(
    private val hideActions: Boolean,
    private val itemListener: (data: CardPaymentData, position: Int, resId: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so the list shows no rows until setCards is called.
     */
    private var cards: List<CardPaymentData> = emptyList()

    /**
     * Stores the given list reference and redraws all rows, so the positions later passed to
     * itemListener index into this list.
     */
    fun setCards(cards: List<CardPaymentData>) {
        this.cards = cards
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return cards.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CardViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_bank_details, parent, false))
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns CardViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CardViewHolder).bind(cards[position], itemListener, position, hideActions)
    }

    inner class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * RecyclerView reuses a row view that was filled for another card. For that reason each
         * visibility check sets the view in both of its branches, so the previous card's state
         * does not carry over.
         */
        fun bind(data: CardPaymentData, listener : (data: CardPaymentData, position: Int, resId: Int) -> Unit, position: Int, hideActions: Boolean){
            // The discount icon appears only when the flag equals 1; null, 0 or any other number
            // hides it.
            if (data.can_apply_general_discount == null || data.can_apply_general_discount != 1) {
                itemView.findViewById<AppCompatImageView>(ResourceIds.generalDiscountIcon).visibility = View.GONE
            } else {
                itemView.findViewById<AppCompatImageView>(ResourceIds.generalDiscountIcon).visibility = View.VISIBLE
            }

            val cardNo = data.mask_card_number
            itemView.findViewById<AppCompatTextView>(ResourceIds.cardNumberText).text = cardNo

            // The logo is set only when one of the card_type comparisons matches; otherwise
            // setImageDrawable is not called in this bind.
            val cardType = data.card_type
            if (cardType == "") {
                itemView.findViewById<AppCompatImageView>(ResourceIds.cardTypeIcon).setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.paymentsdk_visa_logo))
            } else if (cardType == "") {
                itemView.findViewById<AppCompatImageView>(ResourceIds.cardTypeIcon).setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.paymentsdk_mastercard_logo))
            }

            // Selection mode hides every card action. The default label goes INVISIBLE, so it
            // keeps its layout space, and only a tap on the whole row is reported, with resId 0.
            if (hideActions) {
                itemView.findViewById<AppCompatTextView>(ResourceIds.defaultLabel).visibility = View.INVISIBLE
                itemView.findViewById<AppCompatTextView>(ResourceIds.setAsDefaultText).visibility = View.GONE
                itemView.findViewById<View>(ResourceIds.actionSeparator).visibility = View.GONE
                itemView.findViewById<AppCompatTextView>(ResourceIds.deleteText).visibility = View.GONE
                itemView.setOnClickListener {
                    listener(data,position,0)
                }
            } else {
                itemView.findViewById<AppCompatTextView>(ResourceIds.deleteText).visibility = View.VISIBLE
                // The first branch styles the card as the current default: the label is shown, the
                // set-as-default action and its separator are removed, and the highlighted
                // background is used. The other branch shows the action and separator on a white
                // background.
                if (data.is_default == "") {
                    itemView.findViewById<AppCompatTextView>(ResourceIds.defaultLabel).visibility = View.VISIBLE
                    itemView.findViewById<AppCompatTextView>(ResourceIds.setAsDefaultText).visibility = View.GONE
                    itemView.findViewById<View>(ResourceIds.actionSeparator).visibility = View.GONE
                    itemView.findViewById<ConstraintLayout>(ResourceIds.cardContainer).setBackgroundColor(
                        ContextCompat.getColor(itemView.context, R.color.bg_data_default)
                    )
                } else {
                    itemView.findViewById<ConstraintLayout>(ResourceIds.cardContainer).setBackgroundColor(
                        ContextCompat.getColor(itemView.context, R.color.white_color)
                    )
                    itemView.findViewById<AppCompatTextView>(ResourceIds.defaultLabel).visibility = View.INVISIBLE
                    itemView.findViewById<AppCompatTextView>(ResourceIds.setAsDefaultText).visibility = View.VISIBLE
                    itemView.findViewById<View>(ResourceIds.actionSeparator).visibility = View.VISIBLE
                }

                // Both action listeners pass layout view ids as resId so the caller can tell
                // delete from set-as-default. In this mode the row itself gets no click listener.
                itemView.findViewById<AppCompatTextView>(ResourceIds.deleteText).setOnClickListener {
                    listener(data,position,R.id.tvDelete)
                }
                itemView.findViewById<AppCompatTextView>(ResourceIds.setAsDefaultText).setOnClickListener {
                    listener(data,position,R.id.tvSetAsDefault)
                }
            }
        }
    }
}
