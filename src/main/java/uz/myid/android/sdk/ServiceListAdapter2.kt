/*
 * Replacing items redraws the whole list, and the item's class picks each row's layout. Bind and
 * click handlers reread items at the holder's position and cast it by type. They then hand
 * merchants, indoor banners or highlight cards to the matching listener method. Items of other
 * types get an unfilled merchant row, and taps on them are ignored.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.show
import uz.click.evo.data.local.entity.IndoorService
import uz.click.evo.data.local.entity.ServiceMerchant

/**
 * Shows a mixed list of BigCashbackData, ServiceMerchant and IndoorService in two row layouts,
 * reporting taps to listener.
 */
class ServiceListAdapter2(val listener: ServiceListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    var items: List<Any> = mutableListOf()
        set(value) {
            field = value
            // Every assignment, even of an equal list, rebinds all rows, since no diff is
            // computed.
            notifyDataSetChanged()
        }

    // 0 for highlight cards, 1 for merchants and banners
    override fun getItemViewType(position: Int): Int {
        // Any other item type also maps to 1 and gets a merchant row, which the bind step fills
        // only for ServiceMerchant or IndoorService.
        return if (items[position] is BigCashbackData) 0 else 1
    }

    override fun getItemCount(): Int {
        return items.count()
    }

    /**
     * The view type from getItemViewType selects the binding; any value but 0 gets a merchant row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view = ItemHighlightBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HighlightViewHolder(view)
            }

            else -> {
                val view = ItemMerchantBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                MerchantViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HighlightViewHolder) {
            // This cast holds because only BigCashbackData items produce view type 0 and thus a
            // HighlightViewHolder.
            val current = items[position] as BigCashbackData
            if (current.highlight.isBlank()) holder.description.gone() else {
                // Formats highlightDescription with the highlight, then bolds the highlight text
                // inside it; a blank highlight hides the description instead.
                CodeRenderer.boldSubstrings(
                    holder.itemView.context.getString(ResourceIds7.highlightDescription, current.highlight),
                    current.highlight,
                    holder.description
                )
                holder.description.show()
            }
            holder.title.text = current.info
            // INDOOR codes get the indoor icon; PAYMENT, UNKNOWN and any other code get the
            // default icon.
            holder.icon.setImageResource(
                if (current.code == HighlightCode.INDOOR)
                    ResourceIds13.indoorIcon
                else
                    ResourceIds13.defaultIcon
            )

        } else if (holder is MerchantViewHolder) {
            val current = items[position]
            when (current) {
                is ServiceMerchant -> {
                    // Falls back to image when bannerImage is null.
                    Glide.with(holder.image.context)
                        .load(current.bannerImage ?: current.image)
                        .centerCrop()
                        .into(holder.image)

                    holder.label.text = current.label
                    // Hidden only when label is null, and shown otherwise, including for an empty
                    // label.
                    if (current.label == null) holder.label.gone() else holder.label.show()
                }

                is IndoorService -> {
                    Glide.with(holder.image.context)
                        .load(current.bannerUrl)
                        .centerCrop()
                        .into(holder.image)

                    holder.label.text = current.label
                    if (current.label == null) holder.label.gone() else holder.label.show()
                }
            }
        }
    }


    inner class HighlightViewHolder(binding: ItemHighlightBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val icon = binding.icon
        val title = binding.title
        val description = binding.description

        init {
            // The listener is set once per holder and reads the position at tap time, so a
            // recycled holder reports the item it currently shows.
            itemView.setOnClickListener { onItemClick(it) }
        }

        private fun onItemClick(view: View) {
            // adapterPosition is NO_POSITION while the row has no current item, and indexing items
            // with it would throw, so such taps are dropped.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            listener.onHighlightClick(items[adapterPosition] as BigCashbackData)
        }
    }


    inner class MerchantViewHolder(binding: ItemMerchantBinding) :
        RecyclerView.ViewHolder(binding.root) {

        val image = binding.image
        val label = binding.label

        init {
            itemView.setOnClickListener { onItemClick(it) }
        }

        private fun onItemClick(view: View) {
            if (adapterPosition == RecyclerView.NO_POSITION) return

            // Items of any other type fall through, so taps on them do nothing.
            when (val item = items[adapterPosition]) {
                is ServiceMerchant -> listener.onMerchantClick(item)
                is IndoorService -> listener.onBannerClick(item)
            }
        }
    }

    /**
     * Each method receives the tapped item already cast to its type.
     */
    interface ServiceListener {
        fun onMerchantClick(merchant: ServiceMerchant)
        fun onBannerClick(banner: IndoorService)
        fun onHighlightClick(highlight: BigCashbackData)
    }
}
