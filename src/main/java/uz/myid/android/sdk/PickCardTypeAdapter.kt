/*
 * Renders the pick-card list through ListAdapter and diffs each submitted list against the
 * previous one. The item's class picks one of three view types, and each type inflates its own
 * layout. Click listeners are attached once per holder and look up the row at tap time. Binding
 * fills the views for card kinds and owner cards only, and the header row takes no binding and no
 * clicks.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * The rows of the pick-card-type screen: the card kinds, the header over the owner's Humo cards and
 * those cards. A click hands the row to [onAction].
 */
class PickCardTypeAdapter(private val onAction: (ViewAction) -> Unit) :
    ListAdapter<ViewAction, RecyclerView.ViewHolder>(DIFF) {

    /**
     * The header and owner-card checks come first, and every other row falls to TYPE_KIND.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is CardsHeaderItem -> TYPE_HEADER
        is ListItem5 -> TYPE_OWNER_CARD
        else -> TYPE_KIND
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = when (viewType) {
            TYPE_HEADER -> R.layout.item_pick_card_header
            TYPE_OWNER_CARD -> R.layout.item_pick_card_owner_card
            else -> R.layout.item_pick_card_type
        }
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        // The position is read when the row is tapped, not when the holder is created, so a row
        // that moved still reports the right item. A tap during removal, which gives NO_POSITION,
        // is skipped.
        return object : RecyclerView.ViewHolder(view) {}.also { holder ->
            if (viewType != TYPE_HEADER) {
                view.setOnClickListener {
                    val position = holder.bindingAdapterPosition
                    if (position != RecyclerView.NO_POSITION) onAction(getItem(position))
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        when (val item = getItem(position)) {
            is ItemUiState -> {
                view.findViewById<ImageView>(R.id.ivIcon).setImageResource(item.icon)
                view.findViewById<TextView>(R.id.tvTitle).setText(item.title)
            }
            is ListItem5 -> {
                view.findViewById<TextView>(R.id.tvCardNumber).text = item.number
                // A selected owner card shows its spinner and is disabled, so while it is being
                // added a tap on it does not reach the click listener.
                view.findViewById<ProgressBar>(R.id.progressBar).visibility =
                    if (item.selected) View.VISIBLE else View.GONE
                view.isEnabled = !item.selected
            }
        }
    }

    private companion object {
        const val TYPE_HEADER = 0
        const val TYPE_KIND = 1
        const val TYPE_OWNER_CARD = 2

        val DIFF = object : DiffUtil.ItemCallback<ViewAction>() {
            // Owner cards match by id, so ListItem5("7", n, false) and ListItem5("7", n, true) are
            // the same row with changed contents and get rebound in place. Other rows match by
            // equality.
            override fun areItemsTheSame(oldItem: ViewAction, newItem: ViewAction): Boolean =
                if (oldItem is ListItem5 && newItem is ListItem5) oldItem.id == newItem.id else oldItem == newItem

            override fun areContentsTheSame(oldItem: ViewAction, newItem: ViewAction): Boolean = oldItem == newItem
        }
    }
}
