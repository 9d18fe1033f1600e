/*
 * Shows regions in a RecyclerView, one row per region name, and passes a tapped row's region to an
 * optional listener. setItems swaps in a copied list and redraws all rows. A click reads the
 * shared list when it happens, so it maps to the region at that row at that moment.
 */
package uz.click.evo.ui.personalize.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import uz.click.evo.R
import uz.click.evo.data.remote.response.auth.RegionResponse

class RegionsAdapter(val listener: RegionsAdapterListener?) :
        RecyclerView.Adapter<RegionsAdapter.RegionsViewHolder>() {

    private var items = ArrayList<RegionResponse>()

    fun setItems(list: List<RegionResponse>) {
        // Copying keeps later changes to the caller's list out of the adapter until setItems runs
        // again.
        items = ArrayList(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RegionsViewHolder {
        return RegionsViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.item_regions_list, parent, false))
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RegionsViewHolder, position: Int) {
        holder.tvRegion.text = items[position].name
    }

    inner class RegionsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val tvRegion: TextView = view.findViewById(R.id.tvRegion)

        init {
            view.setOnClickListener {
                // Rows that are being removed or are not yet laid out report no position, and
                // indexing items with it would throw.
                if (adapterPosition == RecyclerView.NO_POSITION)
                    return@setOnClickListener
                listener?.onItemClick(items[adapterPosition])
            }

        }
    }


    interface RegionsAdapterListener {
        fun onItemClick(region: RegionResponse)
    }
}
