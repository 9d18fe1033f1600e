/*
 * Pairs a service id with its last-used time under a local id.
 */
package uz.click.evo.data.local.entity

data class LastSeenMenuService(
    var localId: Long = 0L,
    var serviceId: String = "",
    var lastUsedTime: Long = 0L
)
