/*
 * Maps a server description of an indoor service into two local shapes: a NearbyIndoor through
 * toEntity and an IndoorService through toLocalObject. Both conversions turn a missing maintenance
 * or qrOnly flag into false. Both convert the nested advertisement through the private
 * toBannerEntity extension at the end, leaving it null when absent. They differ in where the
 * priority comes from, how location is stored and whether returnUrl is kept.
 */
package uz.click.evo.data.remote.response.indoor

import java.math.BigDecimal
import uz.click.evo.data.local.entity.IndoorService
import uz.click.evo.data.local.entity.NearbyIndoor
import uz.click.evo.data.local.entity.BannerAdvertisementEntity
import uz.click.evo.data.remote.request.indoor.Location
import uz.click.evo.data.remote.response.services.AdvertisementResponse
import com.squareup.moshi.Json

/**
 * Nullable or defaulted properties stand for keys the payload may omit or send as null. The others
 * must be present.
 */
data class IndoorServiceResponse(
    @Json(name = "address") val address: String,
    @Json(name = "category_id") val categoryId: Int,
    @Json(name = "distance") val distance: Double?,
    @Json(name = "id") val id: Int,
    @Json(name = "image") val image: String,
    @Json(name = "location") val location: Location?,
    @Json(name = "name") val name: String,
    @Json(name = "priority") val priority: Int,
    @Json(name = "status") val status: Int,
    @Json(name = "card_types") var cardTypes: List<String>? = mutableListOf(),
    @Json(name = "maintenance") var maintenance: Boolean? = null,
    @Json(name = "visible") val visible: Boolean,
    @Json(name = "phone_number") val phoneNumber: String?,
    @Json(name = "version") val version: Int?,
    @Json(name = "min_limit") val minLimit: BigDecimal,
    @Json(name = "max_limit") val maxLimit: BigDecimal,
    @Json(name = "commission_percent") val commission: BigDecimal,
    @Json(name = "label") val label: String? = null,
    @Json(name = "cashback_label") val cashbackLabel: String? = null,
    @Json(name = "qr_only") val qrOnly: Boolean? = null,
    @Json(name = "return_url") val returnUrl: String? = null,
    @Json(name = "advertisement") var advertisement: AdvertisementResponse? = null
){
    /**
     * Priority is the caller's position argument, not the server's priority, so stored order
     * follows the index the caller passes. Location is flattened into Float latitude and
     * longitude, each falling back to 0f. For example, a null location gives latitude 0f and
     * longitude 0f. returnUrl is not carried over.
     */
    fun toEntity(position: Int) =
        NearbyIndoor(
            id = this.id.toLong(),
            address = this.address,
            categoryId = this.categoryId,
            distance = this.distance,
            image = this.image,
            name = this.name,
            priority = position,
            status = this.status,
            visible = this.visible,
            cardTypes = this.cardTypes,
            maintenance = this.maintenance ?: false,
            phoneNumber = this.phoneNumber,
            version = this.version,
            latitude = this.location?.lat?.toFloat() ?: 0f,
            longitude = this.location?.long?.toFloat() ?: 0f,
            minLimit = this.minLimit,
            maxLimit = this.maxLimit,
            commission = this.commission,
            label = this.label,
            cashbackLabel = this.cashbackLabel,
            qrOnly = this.qrOnly ?: false,
            advertisementEntity = this.advertisement?.toBannerEntity()
        )

    fun toLocalObject(): IndoorService {
        // Unlike toEntity, this keeps the server's priority, passes the Location object as is
        // (null stays null) and carries returnUrl.
        return IndoorService(
            id = id,
            address = address,
            categoryId =  categoryId,
            distance = distance,
            image = image,
            name = name,
            priority = priority,
            status =  status,
            visible =  visible,
            cardTypes = cardTypes,
            maintenance = maintenance ?: false,
            phoneNumber =  phoneNumber,
            version =  version,
            location = location,
            minLimit =  minLimit,
            maxLimit =  maxLimit,
            commission =  commission,
            label = label,
            cashbackLabel = cashbackLabel,
            qrOnly =  qrOnly ?: false,
            returnUrl = returnUrl,
            advertisementEntity = advertisement?.toBannerEntity()
        )
    }
}

/** The advertisement as the indoor entities' banner (the data package's copy of the entity). */
private fun AdvertisementResponse.toBannerEntity() =
    BannerAdvertisementEntity(url, image, analyticsVariable, analyticsViewVariable)
