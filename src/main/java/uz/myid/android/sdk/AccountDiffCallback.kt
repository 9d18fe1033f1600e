/*
 * Tells DiffUtil that two cards are the same row when their accountId matches, and unchanged only
 * when fully equal.
 */
package uz.myid.android.sdk

import androidx.recyclerview.widget.DiffUtil

class AccountDiffCallback : DiffUtil.ItemCallback<CardDto>() {

    override fun areItemsTheSame(oldItem: CardDto, newItem: CardDto): Boolean {
        return oldItem.accountId == newItem.accountId
    }

    override fun areContentsTheSame(oldItem: CardDto, newItem: CardDto): Boolean {
        return oldItem == newItem
    }
}
