/*
 * Lets DiffUtil match cashback rows by id and decide whether a matched row must be rebound.
 */
package uz.myid.android.sdk

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback5 : DiffUtil.ItemCallback<CashbackItem>() {
    override fun areItemsTheSame(oldItem: CashbackItem, newItem: CashbackItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: CashbackItem, newItem: CashbackItem): Boolean {
        // Hash codes must also match, so any difference hashCode reflects forces a rebind.
        return oldItem.hashCode() == newItem.hashCode() &&
                oldItem.id == newItem.id &&
                oldItem.amount == newItem.amount &&
                oldItem.title == newItem.title
    }
}
