/*
 * Tells RecyclerView's DiffUtil how to match and compare card list entries. Cards match by account
 * id, and an add-card entry matches any other add-card entry. A card paired with an add-card entry
 * is neither the same item nor the same contents.
 */
package uz.myid.android.sdk

import androidx.recyclerview.widget.DiffUtil

internal class CardsDiffCallback : DiffUtil.ItemCallback<CardListItem>() {

    override fun areItemsTheSame(oldItem: CardListItem, newItem: CardListItem): Boolean {
        if (oldItem is CardListItem.Card && newItem is CardListItem.Card) {
            return oldItem.item.accountId == newItem.item.accountId
        }
        return oldItem is CardListItem.AddCard && newItem is CardListItem.AddCard
    }

    override fun areContentsTheSame(oldItem: CardListItem, newItem: CardListItem): Boolean {
        // Contents count as unchanged only if balance, active flag, default flag and card name all
        // match, so a change in any of them rebinds the row.
        if (oldItem is CardListItem.Card && newItem is CardListItem.Card) {
            return oldItem.item.hashCode() == newItem.hashCode() &&
                    oldItem.item.balance == newItem.item.balance &&
                    oldItem.item.isActive == newItem.item.isActive &&
                    oldItem.item.defaultCard == newItem.item.defaultCard &&
                    oldItem.item.cardName == newItem.item.cardName
        }
        return oldItem is CardListItem.AddCard && newItem is CardListItem.AddCard
    }
}
