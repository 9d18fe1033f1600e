/*
 * Lists card types as logo images and reports a tapped row to the Listener passed at construction.
 * Setting items swaps the list and redraws all rows, and binding loads each type's logo with
 * Glide, cached on disk. Each ViewHolder sets its click handler once, when it is created, and
 * looks the item up only when clicked.
 */
package uz.click.evo.ui.cardapplication.picktype.pickcardtype

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import uz.click.evo.R
import uz.click.evo.data.local.entity.CardApplicationType

class PickCardTypeAdapter(val listener: Listener) : RecyclerView.Adapter<PickCardTypeAdapter.ViewHolder>() {

    var items: List<CardApplicationType> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.item_application_card_type,
                parent,
                false
            )

        return ViewHolder(view)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        Glide.with(holder.itemView.context)
            .load(item.logo)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(holder.ivLogo)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivLogo = itemView.findViewById<ImageView>(R.id.ivLogo)


        init {
            itemView.setOnClickListener {
                // NO_POSITION means the holder no longer has a data position, for example while it is being
                // removed. Indexing items with it would throw.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener

                // adapterPosition is read when the click happens, not stored at bind time, so a
                // holder reused for another row reports the item it shows now.
                listener.onItemClick(items[adapterPosition])
            }
        }
    }

    interface Listener {
        fun onItemClick(item: CardApplicationType)
    }
}
