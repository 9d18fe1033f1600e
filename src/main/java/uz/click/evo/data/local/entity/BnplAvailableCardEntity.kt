/*
 * Pairs a card id with a partner string; both are required.
 */
package uz.click.evo.data.local.entity

data class BnplAvailableCardEntity(
    val id: Long,
    val partner: String
)
