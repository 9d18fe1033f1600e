/*
 * Shows a row of status operation buttons, each bound from a StatusOperationButtonItem that
 * supplies an icon, a title and a loading flag. Replacing items redraws the whole list. While an
 * item is loading, its content view is hidden and a progress view is shown instead. Taps go to the
 * optional Listener, but only for items that are not loading.
 */
package uz.click.evo.ui.confirmation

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

class ConfirmStatusButtonsAdapter :
    RecyclerView.Adapter<ConfirmStatusButtonsAdapter.CardOperationsViewHolder>() {

    /**
     * Every assignment calls notifyDataSetChanged(), so even a one-item change rebinds all rows
     * without animations.
     */
    var items = listOf<StatusOperationButtonItem>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var listener: Listener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardOperationsViewHolder =
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_blue_operations_adapter, parent, false)
            .let { CardOperationsViewHolder(it) }


    override fun getItemCount(): Int = items.size


    /**
     * All colours and backgrounds are set again on every bind, so a recycled view never keeps
     * styling from an earlier position.
     */
    override fun onBindViewHolder(holder: CardOperationsViewHolder, position: Int) {
        val c = holder.itemView.context
        // Both views are switched each time because a recycled holder may still be showing the
        // other state.
        if (!items[position].isLoading) {
            holder.clItem.show()
            holder.clLoading.invisible()
        } else {
            holder.clItem.invisible()
            holder.clLoading.show()
        }
        // resIcon and resText are resource ids, resolved here through the item view's context.
        holder.icon.setImageDrawable(c.getCompatDrawable(items[position].resIcon))
        holder.clItem.setBackgroundResource(R.drawable.optional_item_background)
        holder.clLoading.setBackgroundResource(R.drawable.optional_item_background)
        // The icon is tinted white whatever colours its drawable has.
        holder.icon.setColorFilter(
            ResourcesCompat.getColor(c.resources, R.color.white_ff_100_3, null)
        )
        holder.tvTitle.text = c.getText(items[position].resText)
        holder.clMain.setmShadowColor(
            ResourcesCompat.getColor(
                c.resources,
                R.color.blue_card_shadow_color,
                null
            )
        )
        // updateColor gets a colour resource id, not a resolved colour, unlike the getColor calls
        // above.
        holder.progress.updateColor(R.color.white_ff_100_2)
    }

    inner class CardOperationsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var icon: ImageView = itemView.findViewById(R.id.ivIcon)
        var tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        var clMain: ShadowLayout = itemView.findViewById(R.id.clMain)
        val clItem: LinearLayout = itemView.findViewById(R.id.llItem)
        val clLoading: FrameLayout = itemView.findViewById(R.id.pbLoading)
        val progress: ProgressBar = itemView.findViewById(R.id.progressBar)

        init {
            // The listener is attached once per holder in init and reads the current
            // adapterPosition at tap time, so it follows rebinds without being reattached.
            clMain.setOnClickListener {
                // NO_POSITION shows up while the holder is being removed or the data is
                // refreshing; without this check items[adapterPosition] would throw.
                if (adapterPosition != RecyclerView.NO_POSITION
                    && !items[adapterPosition].isLoading
                ) {
                    // If no listener is set, the tap is silently dropped.
                    listener?.onItemClicked(items[adapterPosition], adapterPosition)
                }
            }
        }
    }

    interface Listener {

        fun onItemClicked(item: StatusOperationButtonItem, position: Int)
    }
}
