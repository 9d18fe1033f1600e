/*
 * Shows a list of CardDto items as card views in a RecyclerView, with each row sized from the
 * screen width. Callers replace the whole list through items, which redraws every row. Each bind
 * converts the card with toViewCard and hides llEnoughMoney.
 */
package uz.click.evo.ui.mycards.visa.addvisa

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.app.basemodule.extensions.hide

import kotlinx.android.synthetic.main.item_card_transfer.view.*

import uz.click.evo.R
import uz.click.evo.data.local.dto.card.CardDto
import uz.myid.android.sdk.toViewCard

class RecyclerViewAdapter : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list redraws all rows at once, with no diffing. Changes made inside the same
     * list object do not trigger a redraw.
     */
    var items = listOf<CardDto>()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    inner class ViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): androidx.recyclerview.widget.RecyclerView.ViewHolder = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_card_transfer, parent, false)
    ).apply {
        /**
         * Each row is 85% of the screen width, so a 1080 px wide screen gives 918 px.
         */
        itemView.layoutParams.width = (parent.context.resources.displayMetrics.widthPixels * 0.85f).toInt()
        /**
         * Height follows the width by a fixed ratio, so 918 px wide gives 918 / 1.7014925 ≈ 539.5,
         * truncated to 539 px.
         */
        itemView.layoutParams.height = (itemView.layoutParams.width / 1.7014925f).toInt()
    }

    override fun onBindViewHolder(
        holder: androidx.recyclerview.widget.RecyclerView.ViewHolder,
        position: Int
    ) {
        // llEnoughMoney is hidden on every bind, so a recycled view never shows it.
        holder.itemView.llEnoughMoney.hide()
        holder.itemView.cvContent.bind(items[position].toViewCard())
    }

    override fun getItemCount(): Int = items.size


}
