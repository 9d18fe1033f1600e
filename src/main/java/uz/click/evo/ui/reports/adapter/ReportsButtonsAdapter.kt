/*
 * Drives a RecyclerView of report action buttons, one ReportsButtonItem per row, taking each row's
 * icon and title from the item's ReportsButtonsOperation. Reassigning items redraws the whole
 * list. Each bind chooses between the content row and the loading block from isLoading, and sets
 * opacity from isActive. A tap on clMain reaches the listener with the item and its adapter
 * position. The holder is an inner class, so its click handler reads the adapter's current items
 * and listener at tap time rather than a copy taken at bind time.
 */
package uz.click.evo.ui.reports.adapter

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
import uz.click.evo.ui.reports.model.ReportsButtonsOperation

class ReportsButtonsAdapter(val context: Context) :
    RecyclerView.Adapter<ReportsButtonsAdapter.CardOperationsViewHolder>() {

    var listener: Listener? = null
    /**
     * Only reassigning the list triggers a redraw; changing isActive or isLoading on an item
     * already in the list shows nothing until items is reassigned or the adapter is notified.
     */
    var items = listOf<ReportsButtonItem>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardOperationsViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_blue_operations_adapter, parent, false)
        return CardOperationsViewHolder(view)
    }

    override fun getItemCount() = items.size
    override fun onBindViewHolder(holder: CardOperationsViewHolder, position: Int) {
        // Both branches set both views because holders are recycled, so a row bound after a
        // loading row would otherwise keep the stale state.
        if (items[position].isLoading) {
            holder.clItem.invisible()
            holder.clLoading.show()
        } else {
            holder.clItem.show()
            holder.clLoading.invisible()
        }
        holder.icon.setImageDrawable(
            holder.icon.context.getCompatDrawable(
                items[position].operation.imageRes
            )
        )

        // Backgrounds, icon tint, shadow colour and progress colour are identical for every row,
        // yet they are reapplied on each bind.
        holder.clItem.setBackgroundResource(R.drawable.optional_item_background_outcome)
        holder.clLoading.setBackgroundResource(R.drawable.optional_item_background_outcome)
        holder.icon.setColorFilter(
            ResourcesCompat.getColor(
                holder.icon.context.resources, R.color.white_ff_100_3, null
            )
        )
        holder.text.text = holder.text.context.getText(items[position].operation.textRes)

        holder.clMain.setmShadowColor(
            ResourcesCompat.getColor(
                holder.itemView.context.resources, R.color.red__card_shadow_color, null
            )
        )

        holder.progress.updateColor(R.color.white_ff_100_2)
        // An inactive row is only drawn at half opacity; its taps still reach the listener, since
        // the click handler checks isLoading alone.
        if (items[position].isActive) {
            holder.clMain.alpha = 1.0f
        } else {
            holder.clMain.alpha = 0.5f
        }
    }

    inner class CardOperationsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var icon: ImageView = itemView.findViewById(R.id.ivIcon)
        var text: TextView = itemView.findViewById(R.id.tvTitle)
        var clMain: ShadowLayout = itemView.findViewById(R.id.clMain)
        val clItem=itemView.findViewById<LinearLayout>(R.id.llItem)
        val clLoading=itemView.findViewById<FrameLayout>(R.id.pbLoading)
        val progress=itemView.findViewById<ProgressBar>(R.id.progressBar)


        init {
            clMain.setOnClickListener {
                // adapterPosition is NO_POSITION while the row is being removed or before layout, and
                // indexing items with it would throw.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // Taps on a loading row are dropped, so the listener never sees an item whose
                // isLoading is true.
                if (items[adapterPosition].isLoading) return@setOnClickListener
                listener?.onItemClicked(items[adapterPosition], adapterPosition)
            }
        }
    }

     interface Listener {
        /**
         * The parameter type allows null, but the adapter's only call passes a non-null item taken
         * from items.
         */
        fun onItemClicked(item: ReportsButtonItem?, position: Int)
    }

    /**
     * Fields are mutable and isLoading defaults to false, so new items start in the content state.
     */
    class ReportsButtonItem(
         var operation: ReportsButtonsOperation,
         var isActive: Boolean,
         var isLoading:Boolean=false
    )
}
