/*
 * Stores a promo cashback service locally and converts it to and from other models. toEntity
 * builds it from the remote BigCashbackService, replacing a missing myHomePermission or location
 * with false and 0F. toParseService and toParseIndoor then turn the stored fields into a
 * ServiceMerchant or an IndoorService, filling in fixed values for fields the entity does not
 * hold. The var fields (myHomePermission, qrOnly, webViewUrl, bannerImage) can be changed after
 * construction, and the conversions read their values at call time.
 */
package uz.click.evo.data.local.entity

import java.math.BigDecimal
import uz.click.evo.data.remote.response.promo.BigCashbackService
import uz.click.evo.data.remote.request.indoor.Location

/**
 * distance and commission have no defaults, so every constructor call must pass them, even as null
 * for distance; all other fields fall back to empty, zero or false values.
 */
data class BigCashbackServiceEntity(
    val id: Long = 0,
    val address: String = "",
    val apiVersion: Int? = null,
    val cardTypes: List<String> = listOf(),
    val favoritePermission: Boolean = false,
    var myHomePermission: Boolean = false,
    val image: String = "",
    val label: String = "",
    val latitude: Float = 0F,
    val longitude: Float = 0F,
    val maintenance: Boolean = false,
    val maxPayLimit: BigDecimal = BigDecimal.ZERO,
    val minPayLimit: BigDecimal = BigDecimal.ZERO,
    val name: String = "",
    val phoneNumber: String? = null,
    val priority: Int = 0,
    val type: String = "",
    val version: Long? = null,
    val distance: Double?,
    val commission: BigDecimal,
    var qrOnly: Boolean = false,
    var webViewUrl: String? = null,
    var bannerImage: String? = null,
) {

    companion object {
        /**
         * Copies the fields one by one. Each coordinate falls back to 0F on its own when location
         * is null, so a service without a location is stored at (0, 0).
         */
        fun toEntity(bigCashbackService: BigCashbackService) = BigCashbackServiceEntity(
            id = bigCashbackService.id,
            address = bigCashbackService.address,
            apiVersion = bigCashbackService.apiVersion,
            cardTypes = bigCashbackService.cardTypes,
            favoritePermission = bigCashbackService.favoritePermission,
            myHomePermission = bigCashbackService.myHomePermission ?: false,
            image = bigCashbackService.image,
            label = bigCashbackService.label,
            latitude = bigCashbackService.location?.lat ?: 0F,
            longitude = bigCashbackService.location?.long ?: 0F,
            maintenance = bigCashbackService.maintenance,
            maxPayLimit = bigCashbackService.maxPayLimit,
            minPayLimit = bigCashbackService.minPayLimit,
            name = bigCashbackService.name,
            phoneNumber = bigCashbackService.phoneNumber,
            priority = bigCashbackService.priority,
            type = bigCashbackService.type,
            version = bigCashbackService.version,
            distance = bigCashbackService.distance,
            commission = bigCashbackService.commission,
            qrOnly = bigCashbackService.qrOnly,
            webViewUrl = bigCashbackService.webViewUrl,
            bannerImage = bigCashbackService.bannerImage
        )
    }

    /**
     * The caller must supply lang, since the entity does not store it. version here comes from
     * version, while toParseIndoor passes apiVersion as its version.
     */
    fun toParseService(lang: String): ServiceMerchant = ServiceMerchant().also {
        it.id = this.id
        it.image = this.image
        it.name = this.name
        // categoryId 0, status 1 and visible true are fixed for every converted service rather
        // than read from the entity.
        it.categoryId = 0
        it.priority = this.priority
        it.status = 1
        it.visible = true
        it.cardTypes = this.cardTypes
        it.version = this.version
        // Always true, whatever was stored.
        it.offlineAvailable = true
        it.maintenance = this.maintenance
        it.favoritePermission = this.favoritePermission
        it.myHomePermission = this.myHomePermission
        // Both autopay flags are always false for these services.
        it.autoPayScheduleAvailable = false
        it.autoPayEventAvailable = false
        it.qrOnly = this.qrOnly
        it.webViewUrl = this.webViewUrl
        it.lang = lang
        it.label = this.label
        // myHome is always cleared to null, while myHomePermission above still carries the stored
        // flag.
        it.myHome = null
        it.bannerImage = this.bannerImage
    }

    /**
     * id.toInt() keeps only the low 32 bits of the Long, so 4294967297 becomes 1. Status is
     * 1. A location is always built, even from the 0F defaults.
     */
    fun toParseIndoor(): IndoorService = IndoorService(
        id = id.toInt(),
        address = address,
        distance = distance,
        image = image,
        name = name,
        priority = priority,
        status = 1,
        visible = true,
        cardTypes = cardTypes,
        maintenance = maintenance,
        phoneNumber = phoneNumber,
        version = apiVersion,
        location = Location(lat = latitude, long = longitude),
        minLimit = minPayLimit,
        maxLimit = maxPayLimit,
        commission = commission,
        label = label,
        bannerUrl = bannerImage
    )
}
