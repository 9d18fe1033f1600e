/*
 * Shows a row of payment status action buttons, one per StatusOperationButtonItem, each drawn as
 * an icon with a caption or as a spinner while its isLoading flag is set. Only assigning items
 * calls notifyDataSetChanged, so changing isLoading on an item already in the list is not redrawn
 * until items is assigned again or the owner notifies the adapter. Taps on items that are not
 * loading go to listener with the item and its current adapter position.
 */
package uz.click.evo.ui.pay.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.app.basemodule.extensions.getCompatDrawable
import com.app.basemodule.extensions.invisible
import com.app.basemodule.extensions.show
import com.app.basemodule.extensions.updateColor
import com.lihang.ShadowLayout

import uz.click.evo.R
import uz.click.evo.ui.pay.dialog.StatusOperationButtonItem

class PayStatusButtonsAdapter(val context: Context) :
    RecyclerView.Adapter<PayStatusButtonsAdapter.CardOperationsViewHolder>() {

    var listener: Listener? = null

    /**
     * The whole list is redrawn on every assignment, even if the new list holds the same items.
     */
    var items: List<StatusOperationButtonItem> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardOperationsViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_blue_operations_adapter, parent, false
            )
        return CardOperationsViewHolder(v)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Either the content or the loading frame is shown, never both, and the one not shown is
     * hidden with invisible rather than removed.
     */
    override fun onBindViewHolder(holder: CardOperationsViewHolder, position: Int) {
        if (items[position].isLoading) {
            holder.clItem.invisible()
            holder.clLoading.show()
        } else {
            holder.clItem.show()
            holder.clLoading.invisible()
        }
        // The icon, text and background come from the item's resource ids, while the tint, shadow
        // and spinner colours are the same for every item.
        holder.icon.setImageDrawable(holder.icon.context.getCompatDrawable(items[position].resIcon))
        holder.clItem.setBackgroundResource(R.drawable.optional_item_background)
        holder.clLoading.setBackgroundResource(R.drawable.optional_item_background)
        holder.icon.setColorFilter(ResourcesCompat.getColor(holder.icon.context.resources, R.color.white_ff_100_3, null))
        holder.text.text = holder.text.context.getText(items[position].resText)
        holder.clMain.setmShadowColor(ResourcesCompat.getColor(holder.itemView.context.resources,R.color.blue_card_shadow_color, null))
        holder.progress.updateColor(R.color.white_ff_100_2)
    }

    /**
     * Inner so the click handler can read the adapter's current items and listener when a tap
     * happens.
     */
    inner class CardOperationsViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        var icon: ImageView = itemView.findViewById(R.id.ivIcon)
        var text: TextView = itemView.findViewById(R.id.tvTitle)
        var clMain: ShadowLayout = itemView.findViewById(R.id.clMain)
        val clItem: LinearLayout = itemView.findViewById(R.id.llItem)
        val clLoading: FrameLayout = itemView.findViewById(R.id.pbLoading)
        val progress: ProgressBar = itemView.findViewById(R.id.progressBar)

        /**
         * The handler is attached once per holder and looks up the position only when tapped, so a
         * recycled holder acts on whatever item it now shows.
         */
        init {
            clMain.setOnClickListener {
                // The position is NO_POSITION while the holder is detached or the data is being replaced;
                // indexing items then would throw.
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }
                // Taps on an item that is loading are dropped, so the listener is not called twice
                // for one pending action.
                if (items[adapterPosition].isLoading) return@setOnClickListener
                listener?.onItemClicked(items[adapterPosition], adapterPosition)
            }
        }
    }

    interface Listener {
        fun onItemClicked(item: StatusOperationButtonItem, position: Int)
    }
}
