/*
 * Shows a list of AddressData rows in a RecyclerView, with each row inflated through
 * AddressItemBinding. The caller supplies the list with setItems, which replaces it whole and
 * redraws every row. onBindViewHolder then fills a row from the item at its position. A tap on any
 * row goes back through the constructor's listener with the item, its position and R.id.tvEdit as
 * the action.
 */
package android.temp.adapter

import android.temp.binding.AddressItemBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valberen.koufueat.R
import com.valberen.koufueat.datalayer.model.AddressData

class AddressAdapter2(
    private val listener: (item: AddressData?, position: Int?, action: Int?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so getItemCount is 0 until setItems is called.
     */
    private var items: List<AddressData> = emptyList()

    fun setItems(items: List<AddressData>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        val binding = AddressItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AddressViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as AddressViewHolder).bind(item, listener, position)
    }

    override fun getItemCount(): Int = items.size

    inner class AddressViewHolder(private val binding: AddressItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            item: AddressData,
            listener: (item: AddressData?, position: Int?, action: Int?) -> Unit,
            position: Int
        ) {
            binding.addressTag.text = item.name
            binding.addressTitle.text = item.address

            // An empty is_default shows the phone line and hides the detail line. Any other value
            // shows the detail line and hides the phone line.
            if (item.is_default == "") {
                binding.addressDetail.visibility = View.GONE
                binding.addressPhone.visibility = View.VISIBLE
            } else {
                binding.addressDetail.visibility = View.VISIBLE
                binding.addressPhone.visibility = View.GONE
            }

            binding.root.setOnClickListener {
                onItemClick(listener, item, position, it)
            }
        }

        /**
         * Every row click reaches the listener with the same action, R.id.tvEdit. The view
         * argument is not read.
         */
        private fun onItemClick(
            listener: (item: AddressData?, position: Int?, action: Int?) -> Unit,
            item: AddressData,
            position: Int,
            view: View
        ) {
            listener(item, position, R.id.tvEdit)
        }
    }

}
