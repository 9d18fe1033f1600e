/*
 * Shows a row of icons for a list of items of mixed type. Each LoyaltyCardData is drawn with Glide
 * from its icon, while ListIcon and AddIcon markers show fixed drawables tinted one colour. A tap
 * on a row sends the item at that position to the matching Listener method. Setting items redraws
 * the whole list.
 */
package uz.click.evo.ui.qrcode.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import uz.click.evo.R
import uz.click.evo.data.local.entity.LoyaltyCardData

class LoyaltyCardAdapter(
    val listener: Listener
) : RecyclerView.Adapter<LoyaltyCardAdapter.ViewHolder>() {

    /**
     * Holds loyalty cards and marker objects in display order, e.g. [card, card, ListIcon(),
     * AddIcon()] gives four rows. An item of any other type is bound and clicked with no effect.
     */
    var items: List<Any> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_loyalty_card,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = items[position]
        when (data) {
            is LoyaltyCardData -> {
                Glide.with(holder.ivIcon.context).load(data.icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.ivIcon)
                // Holders are reused, so this removes a tint left over from a ListIcon or AddIcon
                // row.
                holder.ivIcon.colorFilter = null
            }

            is ListIcon -> {
                // Clearing first cancels any Glide load still pending for this reused view, which
                // could otherwise replace the fixed drawable when it finished.
                Glide.with(holder.ivIcon.context).clear(holder.ivIcon)
                holder.ivIcon.setImageResource(R.drawable.ic_list_locality)
                holder.ivIcon.setColorFilter(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.black_3f3e_100
                    )
                )

            }

            is AddIcon -> {
                holder.ivIcon.setColorFilter(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.black_3f3e_100
                    )
                )
                Glide.with(holder.ivIcon.context).clear(holder.ivIcon)
                holder.ivIcon.setImageResource(R.drawable.ic_add_locality)
            }
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val ivIcon: AppCompatImageView = itemView.findViewById(R.id.ivIcon)

        init {
            itemView.setOnClickListener {
                // RecyclerView.NO_POSITION: the holder is no longer bound to a row, and
                // indexing items with it would throw.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // The item is looked up at tap time, so after items is replaced the tap goes to
                // the item now at that position.
                val item = items[adapterPosition]
                when (item) {
                    is LoyaltyCardData -> listener.onItemClick(item)
                    is ListIcon -> listener.onCardListClick()
                    is AddIcon -> listener.addCard()
                }
            }
        }

    }

    /**
     * This marker class and AddIcon carry no data. Placing an instance in items adds the list
     * button or the add button to the row.
     */
    class ListIcon

    class AddIcon

    interface Listener {
        fun onCardListClick()
        fun onItemClick(item: LoyaltyCardData)
        fun addCard()
    }
}
