/*
 * Tells RecyclerView's DiffUtil when two rows are the same item, judged by itemId, and when their
 * displayed content is unchanged.
 */
package uz.myid.android.sdk

import androidx.recyclerview.widget.DiffUtil

internal class ItemDiffCallback3 : DiffUtil.ItemCallback<ListItemData>() {
    fun isSameItem(id: ListItemData, key: ListItemData): Boolean {
        return id.itemId() == key.itemId()
    }

    /**
     * Rejects early on unequal hashCode, then requires itemId, content, details and extra to be
     * equal. Only then does DiffUtil treat the row as unchanged.
     */
    fun isSameContent(id: ListItemData, key: ListItemData): Boolean {
        return id.hashCode() == key.hashCode()
                && id.itemId() == key.itemId()
                && id.content() == key.content()
                && id.details() == key.details()
                && id.extra() == key.extra()
    }
    override fun areItemsTheSame(oldItem: ListItemData, newItem: ListItemData): Boolean {
        return isSameItem(oldItem, newItem)
    }

    override fun areContentsTheSame(oldItem: ListItemData, newItem: ListItemData): Boolean {
        return isSameContent(oldItem, newItem)
    }
}
