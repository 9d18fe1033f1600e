/*
 * Shows exactly one card-shaped item in a RecyclerView and passes taps on it to a listener's
 * getBalance. onCreateViewHolder sizes the item from the parent's current size. The view holder
 * sets the text and click handler once, at creation, so onBindViewHolder has nothing to do.
 */
package uz.click.evo.ui.offline.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.RecyclerView
import uz.click.evo.R
import uz.click.evo.utils.layoutmanagers.stackcard.internal.DisplayUtil
import uz.click.evo.utils.views.RegisterCardView

class OfflineCardAdapter(val context: Context) :
    RecyclerView.Adapter<OfflineCardAdapter.OfflineCardViewHolder>() {

    var listenerAdapter: OfflineCardAdapterClickListener? = null

    override fun getItemCount(): Int = 1

    fun setListener(listener: OfflineCardAdapterClickListener) {
        listenerAdapter = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfflineCardViewHolder {
        val topPadding = DisplayUtil.dpToPx(context, 24F)
        val bottomMargin = DisplayUtil.dpToPx(context, 8F)

        val width = parent.width.toDouble()
        // Height left for the card after the vertical insets applied below: 24 dp at the bottom
        // and 8 dp at the top.
        val height = parent.height - topPadding - bottomMargin

        // horizontal inset so the card keeps its aspect ratio
        val widthOffset = ((width - (height * 1.701492537313433)) / 2).toInt()
        // For example, with width 1080 and height 500: 500 × 1.7015 ≈ 851, and (1080 − 851) / 2 ≈
        // 114 px on each side. A negative or smaller result falls back to the 8 dp value, so the
        // card never touches the edges.
        val finalOffset = if (widthOffset < bottomMargin) bottomMargin else widthOffset

        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_register_card, parent, false)
        root.updatePadding(
            left = finalOffset,
            top = bottomMargin,
            right = finalOffset,
            bottom = topPadding
        )
        return OfflineCardViewHolder(root)
    }

    override fun onBindViewHolder(holder: OfflineCardViewHolder, position: Int) {
    }

    interface OfflineCardAdapterClickListener {
        fun getBalance()
    }

    inner class OfflineCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            // The one item never changes, so its text is set here rather than in onBindViewHolder.
            itemView.findViewById<RegisterCardView>(R.id.acvContent).setText(
                itemView.context.getString(
                    R.string.get_balance
                )
            )
            itemView.findViewById<RegisterCardView>(R.id.acvContent).setOnClickListener {
                // Drops taps that arrive while the holder has no adapter position, for example
                // during a layout change.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                listenerAdapter?.getBalance()
            }
        }
    }
}
