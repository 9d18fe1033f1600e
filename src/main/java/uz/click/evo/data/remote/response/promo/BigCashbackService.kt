/*
 * Holds one cashback service record read from JSON, with each property mapped to its JSON key, and
 * turns it into one of two local entity types. toParseIndoor builds an IndoorService and
 * toParseService builds a ServiceMerchant tagged with a caller-given language. Both set category
 * 0, status 1 and visible true whatever the record holds.
 */
package uz.click.evo.data.remote.response.promo

import java.math.BigDecimal
import uz.click.evo.data.local.entity.IndoorService
import uz.click.evo.data.local.entity.ServiceMerchant
import uz.click.evo.data.remote.request.indoor.Location
import com.squareup.moshi.Json

/**
 * Every property but distance and commission has a default, so any construction must supply those
 * two.
 */
data class BigCashbackService(
    @Json(name = "id") val id: Long = 0,
    @Json(name = "address") val address: String = "",
    @Json(name = "api_version") val apiVersion: Int? = null,
    @Json(name = "card_types") val cardTypes: List<String> = emptyList(),
    @Json(name = "cashback_expire_date") val cashbackExpireDate: String = "",
    @Json(name = "cashback_percent") val cashbackPercent: Double = 0.0,
    @Json(name = "direct_payment") val directPayment: Boolean = false,
    @Json(name = "favorite_permission") val favoritePermission: Boolean = false,
    @Json(name = "myhome_permission")
    var myHomePermission: Boolean? = null,
    @Json(name = "image") val image: String = "",
    @Json(name = "label") val label: String = "",
    @Json(name = "location") val location: Location? = null,
    @Json(name = "maintenance") val maintenance: Boolean = false,
    @Json(name = "max_limit") val maxPayLimit: BigDecimal = BigDecimal.ZERO,
    @Json(name = "min_limit") val minPayLimit: BigDecimal = BigDecimal.ZERO,
    @Json(name = "name") val name: String = "",
    @Json(name = "phone_number") val phoneNumber: String? = null,
    @Json(name = "priority") val priority: Int = 0,
    @Json(name = "service_category") val serviceCategory: Int = 0,
    @Json(name = "service_name") val serviceName: String = "",
    @Json(name = "type") val type: String = "",
    @Json(name = "version") val version: Long? = null,
    @Json(name = "distance") val distance: Double?,
    @Json(name = "commission_percent") val commission: BigDecimal,
    @Json(name = "qr_only")
    var qrOnly: Boolean = false,
    @Json(name = "web_view_url")
    var webViewUrl: String? = null,
    @Json(name = "banner_image")
    var bannerImage: String? = null,
){
    // The Long id is cut to Int by toInt, so 4294967297 becomes 1. The indoor version comes from
    // apiVersion, not version, and bannerUrl comes from bannerImage.
    fun toParseIndoor() = IndoorService(
        id = id.toInt(),
        categoryId = 0,
        address = address,
        distance = distance,
        image = image,
        label = label,
        location = location,
        name = name,
        priority = priority,
        status = 1,
        visible = true,
        cardTypes = cardTypes,
        maintenance = maintenance,
        phoneNumber = phoneNumber,
        version = apiVersion,
        maxLimit = maxPayLimit,
        minLimit = minPayLimit,
        commission = commission,
        bannerUrl = bannerImage
    )


    // Starts from a no-argument ServiceMerchant and sets its fields. Unlike toParseIndoor, the id
    // stays a Long and version is taken from the version field.
    fun toParseService(lang: String) = ServiceMerchant().also {
        it.id = id
        it.image = image
        it.name = name
        it.categoryId = 0
        it.priority = priority
        it.status = 1
        it.visible = true
        it.cardTypes = cardTypes
        it.version = version
        // Offline availability is always true, and both auto-pay flags below are always false,
        // whatever the record says.
        it.offlineAvailable = true
        it.maintenance = maintenance
        it.favoritePermission = favoritePermission
        // A null myhome_permission becomes false.
        it.myHomePermission = myHomePermission?:false
        it.autoPayScheduleAvailable = false
        it.autoPayEventAvailable = false
        it.qrOnly = qrOnly
        it.webViewUrl  = webViewUrl
        it.lang = lang
        it.label = label
        // myHome is always cleared to null.
        it.myHome = null
        it.bannerImage = bannerImage
    }
}
