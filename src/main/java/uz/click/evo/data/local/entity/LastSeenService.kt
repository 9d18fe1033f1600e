/*
 * Holds a recently used service's priority, indoor flag and last-use time.
 */
package uz.click.evo.data.local.entity

data class LastSeenService(
    var localId: Long = 0,
    var serviceId: Long = 0,
    var priority: Int = 0,
    var isIndoor: Boolean = false,
    var lastUsedTime: Long = 0L
)
