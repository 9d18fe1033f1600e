/*
 * Tells the list differ that two cards are the same entry when their account ids match, and
 * whether the card's shown content has changed.
 */
package uz.click.evo.ui.mycards.listcard.adapter

import androidx.recyclerview.widget.DiffUtil

import uz.click.evo.data.local.dto.card.CardDto

class CardDtoDiffCallback : DiffUtil.ItemCallback<CardDto>() {
    override fun areItemsTheSame(oldItem: CardDto, newItem: CardDto): Boolean {
        return oldItem.accountId == newItem.accountId
    }

    override fun areContentsTheSame(oldItem: CardDto, newItem: CardDto): Boolean {
        // Content counts as unchanged only when the hash codes match and the balance, active flag,
        // default flag and name are all equal.
        return (oldItem.hashCode() == newItem.hashCode()
                && oldItem.balance == newItem.balance
                && oldItem.isActive == newItem.isActive
                && oldItem.defaultCard == newItem.defaultCard
                && oldItem.cardName == newItem.cardName)
    }
}
