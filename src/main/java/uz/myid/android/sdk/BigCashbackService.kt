/*
 * Holds one cashback service as decoded by Moshi, with each property bound to the JSON key in its
 * @field:Json annotation. It converts itself into two other merchant models. toParseIndoor feeds a
 * positional constructor, so argument order must match IndoorMerchant. toParseService sets
 * properties on a fresh ServiceMerchant. Both copy part of the data and fill the rest with fixed
 * literals.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import java.math.BigDecimal
import uz.click.evo.data.local.entity.ServiceMerchant

/**
 * Most properties default when their key is absent, but distance and commission have no default
 * and must be supplied. myHomePermission, qrOnly, webViewUrl and bannerImage are var, so they can
 * change after decoding.
 */
data class BigCashbackService(
    @field:Json(name = "id")
    val id: Long = 0,
    @field:Json(name = "address")
    val address: String = "",
    @field:Json(name = "api_version")
    val apiVersion: Int? = null,
    @field:Json(name = "card_types")
    val cardTypes: List<String> = emptyList(),
    @field:Json(name = "cashback_expire_date")
    val cashbackExpireDate: String = "",
    @field:Json(name = "cashback_percent")
    val cashbackPercent: Double = 0.0,
    @field:Json(name = "direct_payment")
    val directPayment: Boolean = false,
    @field:Json(name = "favorite_permission")
    val favoritePermission: Boolean = false,
    @field:Json(name = "myhome_permission")
    var myHomePermission: Boolean? = null,
    @field:Json(name = "image")
    val image: String = "",
    @field:Json(name = "label")
    val label: String = "",
    @field:Json(name = "location")
    val location: GeoLocation? = null,
    @field:Json(name = "maintenance")
    val maintenance: Boolean = false,
    @field:Json(name = "max_limit")
    val maxPayLimit: BigDecimal = BigDecimal.ZERO,
    @field:Json(name = "min_limit")
    val minPayLimit: BigDecimal = BigDecimal.ZERO,
    @field:Json(name = "name")
    val name: String = "",
    @field:Json(name = "phone_number")
    val phoneNumber: String? = null,
    @field:Json(name = "priority")
    val priority: Int = 0,
    @field:Json(name = "service_category")
    val serviceCategory: Int = 0,
    @field:Json(name = "service_name")
    val serviceName: String = "",
    @field:Json(name = "type")
    val type: String = "",
    @field:Json(name = "version")
    val version: Long? = null,
    @field:Json(name = "distance")
    val distance: Double?,
    @field:Json(name = "commission_percent")
    val commission: BigDecimal,
    @field:Json(name = "qr_only")
    var qrOnly: Boolean = false,
    @field:Json(name = "web_view_url")
    var webViewUrl: String? = null,
    @field:Json(name = "banner_image")
    var bannerImage: String? = null
) {
    // Arguments are passed by position, so reordering either side misaligns values. id.toInt()
    // keeps only the low 32 bits, so 2147483648 becomes -2147483648. The literals 0, 1 and true
    // are passed whatever this service holds.
    fun toParseIndoor(): IndoorMerchant {
        return IndoorMerchant(
            id.toInt(),
            address,
            0,
            distance,
            image,
            name,
            priority,
            1,
            true,
            cardTypes,
            maintenance,
            phoneNumber,
            apiVersion,
            location,
            minPayLimit,
            maxPayLimit,
            commission,
            label,
            bannerImage
        )
    }

    // The lang argument is stored on the result. categoryId, status, visible, offlineAvailable,
    // both auto-pay flags and myHome get fixed values rather than service data.
    fun toParseService(lang: String): ServiceMerchant {
        return ServiceMerchant().apply {
            id = this@BigCashbackService.id
            name = this@BigCashbackService.name
            image = this@BigCashbackService.image
            categoryId = 0
            priority = this@BigCashbackService.priority
            status = 1
            visible = true
            cardTypes = this@BigCashbackService.cardTypes
            version = this@BigCashbackService.version
            offlineAvailable = true
            maintenance = this@BigCashbackService.maintenance
            this.favoritePermission = this@BigCashbackService.favoritePermission
            // A missing myhome_permission (null) becomes false, because the target takes a plain
            // Boolean here.
            myHomePermission = this@BigCashbackService.myHomePermission ?: false
            autoPayScheduleAvailable = false
            autoPayEventAvailable = false
            qrOnly = this@BigCashbackService.qrOnly
            webViewUrl = this@BigCashbackService.webViewUrl
            // The explicit receiver targets the merchant's property, since the bare name refers to
            // the lang parameter.
            this.lang = lang
            label = this@BigCashbackService.label
            myHome = null
            bannerImage = this@BigCashbackService.bannerImage
        }
    }

}
