/*
 * Describes a nearby user's contact details; rssi is mutable and starts at zero.
 */
package uz.click.evo.data.local.dto.click_radar

data class NearbyUser(
    val clientId: Long,
    val name: String,
    val phoneNumber: String,
    val imageUrl: String?,
    var rssi: Int = 0
)
