/*
 * Describes a nearby user whose mutable rssi and distance start at zero.
 */
package uz.click.evo.data.local.dto.clickradar

data class NearbyUser(
    val clientId: Long,
    val name: String,
    val phoneNumber: String,
    val imageUrl: String?,
    var rssi: Int = 0,
    var distance: Double = 0.0
)
