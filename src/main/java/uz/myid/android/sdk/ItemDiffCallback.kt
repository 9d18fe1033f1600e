/*
 * Tells DiffUtil how story list items relate: only two PostStories can be the same item, and they
 * are matched by id.
 */
package uz.myid.android.sdk

import androidx.recyclerview.widget.DiffUtil
import uz.click.evo.data.local.dto.news.PageableStory
import uz.click.evo.data.local.dto.news.PostStories

/**
 * Compares [PostStories] items by their id and content
 */
internal class ItemDiffCallback : DiffUtil.ItemCallback<PageableStory>() {
    override fun areItemsTheSame(oldItem: PageableStory, newItem: PageableStory): Boolean {
        // Any pair that includes another PageableStory type counts as different items.
        return if (oldItem is PostStories && newItem is PostStories) {
            oldItem.id == newItem.id
        } else {
            false
        }
    }

    override fun areContentsTheSame(oldItem: PageableStory, newItem: PageableStory): Boolean {
        return if (oldItem is PostStories && newItem is PostStories) {
            oldItem == newItem
        } else {
            true
        }
    }

    /**
     * The whole new item is passed to binders as the change payload.
     */
    override fun getChangePayload(oldItem: PageableStory, newItem: PageableStory): Any {
        return newItem
    }
}
