/*
 * A DiffUtil callback that treats items with equal ids as the same item, then compares them with
 * equals to decide whether their contents changed.
 */
package uz.myid.android.sdk

import androidx.recyclerview.widget.DiffUtil

public val itemCallback: DiffUtil.ItemCallback<DiffItem> = object : DiffUtil.ItemCallback<DiffItem>() {
    override fun areItemsTheSame(oldItem: DiffItem, newItem: DiffItem): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: DiffItem, newItem: DiffItem): Boolean =
        oldItem == newItem
}
