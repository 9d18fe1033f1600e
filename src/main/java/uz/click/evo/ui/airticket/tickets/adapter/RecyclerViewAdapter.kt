/*
 * Shows air-way items as rows of city, code and country, and hands a tapped row's item to the
 * supplied listener. The whole list is swapped through the items property, and click handlers read
 * that same list at tap time.
 */
package uz.click.evo.ui.airticket.tickets.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import uz.click.evo.R
import uz.click.evo.data.remote.response.airticket.AirWaysItem

class RecyclerViewAdapter(
    val listener: Listener
) :
    RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder>() {

    /**
     * Each assignment calls notifyDataSetChanged, so every row rebinds without item animations.
     */
    var items: List<AirWaysItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_air_way,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        with(holder) {
            tvName.text = item.city
            tvCode.text = item.code
            tvCountry.text = item.country
        }
    }

    override fun getItemCount() = items.size

    /**
     * Inner so its click handler can reach the adapter's items and listener; views are looked up
     * once per inflated row, not on every bind.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName = itemView.findViewById<TextView>(R.id.tvName)
        val tvCode = itemView.findViewById<TextView>(R.id.tvCode)
        val tvCountry = itemView.findViewById<TextView>(R.id.tvCountry)
        val vLine = itemView.findViewById<View>(R.id.vLine)

        init {
            itemView.setOnClickListener {
                // adapterPosition is NO_POSITION (-1) while the row is being removed or laid out,
                // so without this guard items[-1] would throw.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                listener.onItemClick(items[adapterPosition])
            }
        }
    }

    /**
     * Receives the tapped row's item from the click handler.
     */
    interface Listener {
        fun onItemClick(item: AirWaysItem)
    }
}
