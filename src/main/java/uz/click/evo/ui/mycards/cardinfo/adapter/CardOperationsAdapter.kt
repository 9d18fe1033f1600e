/*
 * Shows a list of quick card operations as icon-and-title rows in a RecyclerView and passes row
 * taps to a listener. Assigning items replaces the whole list and redraws every row. Binding reads
 * each FastCardOperation's image, text and active flag. Each holder's click handler looks up the
 * tapped row's operationType in that same list, so the list seen at click time must match what was
 * bound. Inactive operations are dimmed and their rows disabled.
 */
package uz.click.evo.ui.mycards.cardinfo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.app.basemodule.extensions.getCompatDrawable

import uz.click.evo.R
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.ui.mycards.cardinfo.model.CardOperation
import uz.click.evo.ui.mycards.cardinfo.model.FastCardOperation

class CardOperationsAdapter(val context: Context) :
    RecyclerView.Adapter<CardOperationsAdapter.CardOperationsViewHolder>() {
    /**
     * Taps are dropped silently while no listener is set.
     */
    var listener: CardOperationAdapterListener? = null
    var card: CardDto? = null

    /**
     * The setter calls notifyDataSetChanged, so only a new assignment redraws; changing the
     * current list in place does not notify the RecyclerView.
     */
    var items: ArrayList<FastCardOperation> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardOperationsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return CardOperationsViewHolder(
            inflater.inflate(
                R.layout.item_blue_operations_adapter,
                parent,
                false
            )
        )

    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Both branches set alpha, enabled state, text color and icon tint because holders are
     * recycled; without this, a row last bound as inactive would keep its 0.5 alpha and grey tint
     * when reused for an active item.
     */
    override fun onBindViewHolder(holder: CardOperationsViewHolder, position: Int) {
        val item = items[position]
        holder.icon.setImageDrawable(holder.icon.context.getCompatDrawable(item.imageRes))
        holder.text.text = holder.text.context.getText(item.textRes)
        holder.clMain.alpha = 1.0f
        // An inactive item gets half opacity, a disabled row and disabledColor on both text and
        // icon; an active one gets full opacity, an enabled row, white text and a white_ff_100_2
        // icon tint.
        if (!item.isActive) {
            holder.clMain.alpha = 0.5f
            holder.itemView.isEnabled = false
            holder.text.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.disabledColor
                )
            )
            holder.icon.setColorFilter(
                ContextCompat.getColor(
                    context,
                    R.color.disabledColor
                )
            )
        } else {
            holder.clMain.alpha = 1.0f
            holder.itemView.isEnabled = true
            holder.text.setTextColor(ContextCompat.getColor(context, R.color.white))
            holder.icon.setColorFilter(
                ContextCompat.getColor(
                    context,
                    R.color.white_ff_100_2
                )
            )
        }
    }


    /**
     * Created once per recycled row, so the click listener below is attached once and reads the
     * current position only when a tap happens.
     */
    inner class CardOperationsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clMain: ViewGroup = itemView.findViewById(R.id.clMain)
        var icon: ImageView = itemView.findViewById(R.id.ivIcon)
        var text: TextView = itemView.findViewById(R.id.tvTitle)

        init {
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // adapterPosition is NO_POSITION while the holder is being removed or a data
                    // change is pending, and returning here keeps items from being indexed with
                    // -1.
                    if (adapterPosition == RecyclerView.NO_POSITION) return
                    listener?.onItemClicked(items[adapterPosition].operationType, adapterPosition)
                }
            })
        }
    }

    /**
     * Gets the tapped item's operation type and its adapter position.
     */
    interface CardOperationAdapterListener {
        fun onItemClicked(item: CardOperation, position: Int)
    }
}
