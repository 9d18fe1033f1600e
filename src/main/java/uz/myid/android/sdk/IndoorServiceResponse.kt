/*
 * Holds one indoor service read from JSON by Moshi field names and converts it into two forms: a
 * NearbyIndoor entity through toEntity and an IndoorService object through toLocalObject. Both
 * conversions turn a null maintenance or qrOnly into false and convert the advertisement with its
 * own toEntity. toEntity widens the id to Long, splits the location into lat and long with 0.0f
 * when it is null, and leaves returnUrl behind.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import java.math.BigDecimal
import uz.click.evo.data.local.entity.NearbyIndoor

/**
 * The var fields cardTypes, maintenance and advertisement can be reassigned after parsing, while
 * every other field is fixed once built. Limits and commission are BigDecimal, so decimal amounts
 * keep their exact value in both conversions. Equality and hashing come from all constructor
 * fields, including the mutable ones, so changing a var changes equality.
 */
data class IndoorServiceResponse(
    @field:Json(name = "address") val address: String,
    @field:Json(name = "category_id") val categoryId: Int,
    @field:Json(name = "distance") val distance: Double?,
    @field:Json(name = "id") val id: Int,
    @field:Json(name = "image") val image: String,
    @field:Json(name = "location") val location: GeoLocation?,
    @field:Json(name = "name") val name: String,
    @field:Json(name = "priority") val priority: Int,
    @field:Json(name = "status") val status: Int,
    @field:Json(name = "card_types") var cardTypes: List<String>? = arrayListOf(),
    @field:Json(name = "maintenance") var maintenance: Boolean? = null,
    @field:Json(name = "visible") val visible: Boolean,
    @field:Json(name = "phone_number") val phoneNumber: String?,
    @field:Json(name = "version") val version: Int?,
    @field:Json(name = "min_limit") val minLimit: BigDecimal,
    @field:Json(name = "max_limit") val maxLimit: BigDecimal,
    @field:Json(name = "commission_percent") val commission: BigDecimal,
    @field:Json(name = "label") val label: String? = null,
    @field:Json(name = "cashback_label") val cashbackLabel: String? = null,
    @field:Json(name = "qr_only") val qrOnly: Boolean? = null,
    @field:Json(name = "return_url") val returnUrl: String? = null,
    @field:Json(name = "advertisement") var advertisement: Advertisement? = null
) {
    // The list position is stored as the entity's priority.
    fun toEntity(index: Int): NearbyIndoor = NearbyIndoor(
        id = this.id.toLong(),
        address = this.address,
        categoryId = this.categoryId,
        distance = this.distance,
        image = this.image,
        name = this.name,
        priority = index,
        status = this.status,
        visible = this.visible,
        cardTypes = this.cardTypes,
        maintenance = this.maintenance ?: false,
        phoneNumber = this.phoneNumber,
        version = this.version,
        lat = this.location?.lat ?: 0.0f,
        long = this.location?.long ?: 0.0f,
        minLimit = this.minLimit,
        maxLimit = this.maxLimit,
        commission = this.commission,
        label = this.label,
        advertisement = this.advertisement?.toEntity(),
        cashbackLabel = this.cashbackLabel,
        qrOnly = this.qrOnly ?: false
    )

    /**
     * Unlike toEntity, keeps the server's priority rather than a list index, passes the id as Int
     * and the location object whole so a null location stays null, and carries returnUrl across.
     */
    fun toLocalObject(): IndoorService = IndoorService(
        id = this.id,
        address = this.address,
        categoryId = this.categoryId,
        distance = this.distance,
        image = this.image,
        name = this.name,
        priority = this.priority,
        status = this.status,
        visible = this.visible,
        cardTypes = this.cardTypes,
        maintenance = this.maintenance ?: false,
        phoneNumber = this.phoneNumber,
        version = this.version,
        location = this.location,
        minLimit = this.minLimit,
        maxLimit = this.maxLimit,
        commission = this.commission,
        label = this.label,
        advertisement = this.advertisement?.toEntity(),
        cashbackLabel = this.cashbackLabel,
        qrOnly = this.qrOnly ?: false,
        returnUrl = this.returnUrl
    )
}
