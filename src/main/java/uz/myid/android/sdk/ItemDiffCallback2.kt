/*
 * Tells a list differ whether two cashback items are the same entry, compared by id, and whether
 * that entry's shown data changed, compared by hash code plus image, name, priority, status and
 * type.
 */
package uz.myid.android.sdk

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback2 : DiffUtil.ItemCallback<CashbackItem>() {

    override fun areItemsTheSame(oldItem: CashbackItem, newItem: CashbackItem): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: CashbackItem, newItem: CashbackItem): Boolean =
        oldItem.hashCode() == newItem.hashCode() &&
            oldItem.image == newItem.image &&
            oldItem.name == newItem.name &&
            oldItem.priority == newItem.priority &&
            oldItem.status == newItem.status &&
            oldItem.type == newItem.type
}
