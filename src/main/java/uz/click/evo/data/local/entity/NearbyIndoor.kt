/*
 * Holds one nearby indoor service as a data class and turns it into an IndoorService through
 * toLocalObject. Most values are copied across by name, while latitude and longitude are combined
 * into a single Location.
 */
package uz.click.evo.data.local.entity

import java.math.BigDecimal
import uz.click.evo.data.remote.request.indoor.Location

/**
 * Every parameter has a default, so NearbyIndoor() builds with no arguments. latitude, longitude,
 * cashbackLabel and qrOnly are val and fixed after construction; the rest can be reassigned.
 * commission starts at BigDecimal.ZERO rather than null. cardTypes starts as an empty list but can
 * still be set to null, and toLocalObject passes either value along unchanged.
 */
data class NearbyIndoor(
    var id: Long = 0,
    var address: String = "",
    var categoryId: Int = 0,
    var distance: Double? = null,
    var image: String = "",
    var name: String = "",
    var priority: Int = 0,
    var status: Int = 0,
    var visible: Boolean = false,
    var cardTypes: List<String>? = emptyList(),
    var maintenance: Boolean = false,
    var phoneNumber: String? = null,
    var version: Int? = null,
    val latitude: Float = 0f,
    val longitude: Float = 0f,
    var minLimit: BigDecimal? = null,
    var maxLimit: BigDecimal? = null,
    var commission: BigDecimal = BigDecimal.ZERO,
    var label: String? = null,
    var bannerUrl: String? = null,
    val cashbackLabel: String? = null,
    val qrOnly: Boolean = false,
    var advertisementEntity: BannerAdvertisementEntity? = null
) {
    /**
     * Builds an IndoorService. Long.toInt() keeps only the low 32 bits, so an id of 2147483648
     * becomes -2147483648. The coordinates are wrapped in a Location, and every other field
     * passes through unchanged, including a null cardTypes.
     */
    fun toLocalObject() = IndoorService(
        id = id.toInt(),
        image = image,
        name = name,
        categoryId = categoryId,
        priority = priority,
        status = status,
        visible = visible,
        address = address,
        location = Location(
            lat = latitude,
            long = longitude
        ),
        cardTypes = cardTypes,
        maintenance = maintenance,
        phoneNumber = phoneNumber,
        version = version,
        distance = distance,
        maxLimit = maxLimit,
        minLimit = minLimit,
        commission = commission,
        label = label,
        cashbackLabel = cashbackLabel,
        qrOnly = qrOnly,
        advertisementEntity = advertisementEntity
    )
}
