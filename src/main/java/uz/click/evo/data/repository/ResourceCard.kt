/*
 * Bundles a card list with a CardSourceStatus value for the same result.
 */
package uz.click.evo.data.repository

import uz.click.evo.data.local.dto.card.CardDto

data class ResourceCard(
    val list: List<CardDto>,
    val status: CardSourceStatus
)
