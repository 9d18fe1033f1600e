/*
 * Shows support categories as RecyclerView rows, each inflated from one layout with a label and an
 * optional icon, and passes a tapped row's TicketDto to the listener. setItems replaces the whole
 * list and redraws every row. The click handler reads that same list by adapter position, so the
 * list must match what is on screen.
 */
package uz.click.evo.ui.settings.support.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import uz.click.evo.R
import uz.click.evo.ui.settings.support.TicketDto

class TechSupportAdapter(val listener: TechSupportAdapterListener) : RecyclerView.Adapter<TechSupportAdapter.TechSupportAdapterViewHolder>() {

    /**
     * Replaced by setItems rather than mutated, and starts empty so getItemCount returns zero
     * before data arrives.
     */
    var list: List<TicketDto> = ArrayList()

    fun setItems(list: List<TicketDto>) {
        this.list = list
        // Rebinds all rows because the list is swapped wholesale, with no diff of old and new
        // items.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TechSupportAdapterViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_support, parent, false)
        return TechSupportAdapterViewHolder(v)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: TechSupportAdapterViewHolder, position: Int) {
        val item = list[position]
        holder.tvSupportCategory.text = item.name
        item.icon?.let { holder.ivIcon.setImageResource(it) }
    }

    inner class TechSupportAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvSupportCategory: TextView = itemView.findViewById(R.id.tvSupportCategory)
        val backgroundCard: LinearLayout = itemView.findViewById(R.id.backgroundCard)
        val ivIcon: AppCompatImageView = itemView.findViewById(R.id.ivIcon)

        init {
            itemView.setOnClickListener {
                // adapterPosition is NO_POSITION while the row is being removed or awaits layout, and
                // indexing the list with it would throw.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                listener.onItemClick(list[adapterPosition])
            }
        }

    }

    interface TechSupportAdapterListener {
        fun onItemClick(item: TicketDto)
    }
}
