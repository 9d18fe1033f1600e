/*
 * Shows a list of loyalty cards in a RecyclerView, one inflated item layout per card, and reports
 * taps through the Listener given to the constructor. Assigning items replaces the whole list and
 * redraws every row. Each ViewHolder is an inner class that reads the adapter's current list when
 * clicked, so a tap maps to the card now at that position.
 */
package uz.click.evo.ui.loyaltycard.mycards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.item_mycard_loyalty.view.cvContent
import uz.click.evo.R
import uz.click.evo.data.local.entity.LoyaltyCardData
import uz.click.evo.utils.views.LoyaltyCardView

class RecyclerViewAdapter(val listener: Listener) :
    RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder>() {

    /**
     * Every assignment calls notifyDataSetChanged, so replacing the list rebinds all visible rows
     * rather than animating individual changes.
     */
    var items: List<LoyaltyCardData> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(
            R.layout.item_mycard_loyalty, parent, false
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = items[position]
        holder.flContent.setLoyaltyCard(data)
        holder.flContent.setBackgroundResource(R.drawable.shape_card_frame)
    }

    override fun getItemCount(): Int = items.count()

    interface Listener {
        fun onItemClick(item: LoyaltyCardData)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val flContent: LoyaltyCardView = view.cvContent

        init {
            itemView.setOnClickListener {
                // adapterPosition is NO_POSITION while a row is being removed or has not yet been
                // laid out, and indexing items with it would throw, so such clicks are dropped.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                listener.onItemClick(items[adapterPosition])
            }
        }
    }
}
