/*
 * Lists the stores at checkout. Each row shows the store title above a nested RecyclerView of that
 * store's products. One SwipeLayoutBinder is created and enabled when this adapter is built, then
 * handed to every nested CheckoutAdapter, so all stores share a single binder for swipe state.
 * Product callbacks from a nested list reach the outer listener as the store position, the product
 * pos and the id.
 */
package android.temp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.StoreData
import com.valberen.koufueat.views.SwipeLayoutBinder

class CheckoutListAdapter(private val checkoutList: List<StoreData>,private val listener: (position: Int, pos: Int, id: Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Created at construction and not reassigned in this class, which is why the !! in bind can
     * rely on it.
     */
    private var helper: SwipeLayoutBinder? = SwipeLayoutBinder()

    init {
        helper?.enabled = true
    }

    override fun getItemCount(): Int {
        return checkoutList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CheckoutViewHolder).bind(listener,position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CheckoutViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_checkout_list, parent, false))
    }

    inner class CheckoutViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(listener: (position: Int, pos: Int, id: Int) -> Unit, position: Int) {
            // A new nested adapter is built on every bind, so a recycled row never keeps the
            // previous store's products.
            val data = checkoutList[position]
            itemView.findViewById<AppCompatTextView>(ResourceIds.resourceIdStoreTitle).text = data.title
            // Product clicks are reported together with the store's position
            val adapter = CheckoutAdapter(helper!!,data.productData)
            {
                pos,id->
                listener(position, pos, id)
            }
            itemView.findViewById<RecyclerView>(ResourceIds.resourceIdProductList)?.adapter = adapter
        }


    }
}
