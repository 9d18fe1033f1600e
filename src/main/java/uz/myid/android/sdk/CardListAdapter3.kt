/*
 * Shows a list of CashBackOptionData as cards in one of two layouts, chosen by each item's design
 * code. Both layouts show the info text and a formatted highlight line. Only the big layout also
 * loads an icon. Each holder registers its click handler when it is created. The handler passes
 * through onItemClicked, which looks up the item at its current position and hands it to the
 * listener. Assigning a new list redraws every row.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

class CardListAdapter3(val listener: OnCardClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only assigning a new list triggers the full refresh. Adding to or removing from the current
     * list in place does not notify the view.
     */
    var items: ArrayList<CashBackOptionData> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }


    override fun getItemViewType(position: Int): Int {
        // Only a design equal to CashBackDesign.BIG.code maps to type 2. Every other value,
        // including an unknown one, falls back to the small type 1.
        return when (items[position].design) {
            CashBackDesign.BIG.code -> 2
            else -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 1 inflates the small layout. Anything else inflates the big one, which matches the
        // two values getItemViewType can return.
        return when (viewType) {
            1 -> SmallCardViewHolder(
                SmallCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            else -> BigCardViewHolder(
                BigCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's class decides how it is bound. Any other holder type is passed to
        // AdapterErrors.unsupportedViewHolder.
        if (holder is SmallCardViewHolder) {
            val item = items[position]
            holder.titleView.text = item.info
            // The highlight is used twice: once as the argument to the format string, and once as
            // the text passed on together with the target infoView.
            HighlightFormatter.boldSubstrings(
                holder.itemView.context.getString(R.string.cashback_highlight_format, item.hightlight),
                item.hightlight,
                holder.infoView
            )
        } else if (holder is BigCardViewHolder) {
            val item = items[position]
            holder.titleView.text = item.info
            HighlightFormatter.boldSubstrings(
                holder.itemView.context.getString(R.string.cashback_highlight_format, item.hightlight),
                item.hightlight,
                holder.infoView
            )

            // Glide is bound to the icon view, so the load is tied to that view.
            Glide.with(holder.iconView).load(item.icon).diskCacheStrategy(yp7.a).into(holder.iconView)
        } else AdapterErrors.unsupportedViewHolder()
    }

    interface OnCardClickListener {
        fun onItemClick(item: CashBackOptionData)
    }

    inner class BigCardViewHolder(binding: BigCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val iconView: ImageView = binding.icon
        val titleView: TextView = binding.title
        val infoView: TextView = binding.info

        init {
            // The listener is set once per holder rather than on every bind. The item is therefore
            // resolved at click time from the holder's position, not captured from a bind.
            itemView.setOnClickListener {
                onItemClicked(this, it)
            }
        }
    }

    inner class SmallCardViewHolder(binding: SmallCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val titleView: TextView = binding.title
        val infoView: TextView = binding.info

        init {
            itemView.setOnClickListener {
                onItemClicked(this, it)
            }
        }
    }

    private fun onItemClicked(holder: RecyclerView.ViewHolder, view: View) {
        // The position is NO_POSITION while the holder is detached from the data, for example
        // after a removal that has not been laid out yet. Such a click is dropped instead of
        // indexing the list with -1.
        if (holder.adapterPosition == RecyclerView.NO_POSITION)
            return
        listener.onItemClick(items[holder.adapterPosition])
    }

    companion object
}
