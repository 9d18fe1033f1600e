package uz.myid.android.sdk

import androidx.recyclerview.widget.DiffUtil

/**
 * Compares [PostStories] items by their id and content
 */
internal class ItemDiffCallback : DiffUtil.ItemCallback<EmptyMarker4>() {
    override fun areItemsTheSame(oldItem: EmptyMarker4, newItem: EmptyMarker4): Boolean {
        // Only PostStories pairs can match by id. Any other pair counts as different items.
        return if (oldItem is PostStories && newItem is PostStories) {
            oldItem.id == newItem.id
        } else {
            false
        }
    }

    override fun areContentsTheSame(oldItem: EmptyMarker4, newItem: EmptyMarker4): Boolean {
        return if (oldItem is PostStories && newItem is PostStories) {
            oldItem == newItem
        } else {
            // DiffUtil only checks contents for items it found to be the same, so non-PostStories
            // pairs never reach this.
            true
        }
    }

    override fun getChangePayload(oldItem: EmptyMarker4, newItem: EmptyMarker4): Any {
        // The payload is always the whole new item.
        return newItem
    }
}
