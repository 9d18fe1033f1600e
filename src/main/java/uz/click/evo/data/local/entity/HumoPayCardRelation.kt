/*
 * Pairs a Long id with an external id string, both defaulted for no-argument construction.
 */
package uz.click.evo.data.local.entity

data class HumoPayCardRelation(
    var id: Long = 0,

    var hashExternalId: String = "",
)
