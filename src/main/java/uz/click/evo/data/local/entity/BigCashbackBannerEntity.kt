/*
 * Holds a cashback banner merchant as a flat record and converts it in both directions. toEntity
 * builds it from a BigCashbackService response, flattening the optional location into latitude and
 * longitude and turning a null myHomePermission into false. The two instance methods rebuild it as
 * a ServiceMerchant or as an IndoorService with a Location. Values the entity does not store, such
 * as category, status and visibility, are filled with fixed constants in both outputs.
 */
package uz.click.evo.data.local.entity

import java.math.BigDecimal
import uz.click.evo.data.remote.response.promo.BigCashbackService
import uz.click.evo.data.remote.request.indoor.Location

/**
 * distance and commission have no defaults, so every constructor call must pass them; the other
 * fields default to zero, false, empty or null.
 */
data class BigCashbackBannerEntity(
    val id: Long = 0,
    val address: String = "",
    val apiVersion: Int? = null,
    val cardTypes: List<String> = emptyList(),
    val favoritePermission: Boolean = false,
    var myHomePermission: Boolean = false,
    val image: String = "",
    val label: String = "",
    val latitude: Float = 0.0f,
    val longitude: Float = 0.0f,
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
    var bannerImage: String? = null
){
    companion object {
        /**
         * A missing location gives 0.0f for both coordinates, so such a service is stored at
         * latitude 0, longitude 0 rather than null, and toParseIndoor later builds a Location from
         * those zeros.
         */
        fun toEntity(service: BigCashbackService) : BigCashbackBannerEntity{
            return BigCashbackBannerEntity(
                id = service.id,
                address = service.address,
                apiVersion = service.apiVersion,
                cardTypes = service.cardTypes,
                favoritePermission = service.favoritePermission,
                myHomePermission = service.myHomePermission ?: false,
                image = service.image,
                label = service.label,
                latitude = service.location?.lat ?: 0.0f,
                longitude = service.location?.long ?: 0.0f,
                maintenance = service.maintenance,
                maxPayLimit = service.maxPayLimit,
                minPayLimit = service.minPayLimit,
                name = service.name,
                phoneNumber = service.phoneNumber,
                priority = service.priority,
                type = service.type,
                version = service.version,
                distance = service.distance,
                commission = service.commission,
                qrOnly = service.qrOnly,
                webViewUrl = service.webViewUrl,
                bannerImage = service.bannerImage
            )
        }
    }

    /**
     * lang is not kept in the entity, so the caller must supply it, and it is copied onto the
     * result. Fields the entity lacks get fixed values: category 0, status 1, visible and offline
     * available true, both auto-pay flags false, and myHome null.
     */
    fun toParseService(lang: String): ServiceMerchant{
        return ServiceMerchant().apply {
            id = this@BigCashbackBannerEntity.id
            image = this@BigCashbackBannerEntity.image
            name = this@BigCashbackBannerEntity.name
            categoryId = 0
            priority = this@BigCashbackBannerEntity.priority
            status = 1
            visible = true
            cardTypes = this@BigCashbackBannerEntity.cardTypes
            version = this@BigCashbackBannerEntity.version
            offlineAvailable = true
            maintenance = this@BigCashbackBannerEntity.maintenance
            favoritePermission = this@BigCashbackBannerEntity.favoritePermission
            myHomePermission = this@BigCashbackBannerEntity.myHomePermission
            autoPayScheduleAvailable = false
            autoPayEventAvailable = false
            qrOnly = this@BigCashbackBannerEntity.qrOnly
            // Inside apply, plain this is the new ServiceMerchant, while
            // this@BigCashbackBannerEntity reads the entity being converted.
            this.webViewUrl = this@BigCashbackBannerEntity.webViewUrl
            this.lang = lang
            this.label = this@BigCashbackBannerEntity.label
            myHome = null
            bannerImage = this@BigCashbackBannerEntity.bannerImage
        }
    }

    /**
     * id is narrowed with toInt, so an id above Int.MAX_VALUE wraps, for example 2147483648
     * becomes -2147483648. version comes from apiVersion, not the entity's version field, and
     * bannerImage is passed as bannerUrl.
     */
    fun toParseIndoor(): IndoorService {
        return IndoorService(
            id = this.id.toInt(),
            address = this.address,
            categoryId = 0,
            distance = this.distance,
            image = this.image,
            name = this.name,
            priority = this.priority,
            status = 1,
            visible = true,
            cardTypes = this.cardTypes,
            maintenance = this.maintenance,
            phoneNumber = this.phoneNumber,
            version = this.apiVersion,
            location = Location(lat = this.latitude, long = this.longitude),
            minLimit = this.minPayLimit,
            maxLimit = this.maxPayLimit,
            commission = this.commission,
            label = this.label,
            bannerUrl = this.bannerImage
        )
    }
}
