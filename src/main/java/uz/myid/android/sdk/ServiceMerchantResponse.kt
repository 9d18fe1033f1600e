/*
 * Holds one service merchant as read from JSON by Moshi and turns it into a local ServiceMerchant
 * entity for a given language. parseToLocal copies most fields one to one, turns a null
 * myHomePermission into false, maps any advertisement through AdvertisementMapper, and keeps
 * myHome only when it is true.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import uz.click.evo.data.local.entity.ServiceMerchant

/**
 * cardTypes is the only property here without a default value.
 */
data class ServiceMerchantResponse(
    @Json(name = "category_id") var categoryId: Int = 0,
    @Json(name = "id") var id: Long = 0,
    @Json(name = "image") var image: String = "",
    @Json(name = "name") var name: String = "",
    @Json(name = "priority") var priority: Int = 0,
    @Json(name = "status") var status: Int = 0,
    @Json(name = "visible") var visible: Boolean = false,
    @Json(name = "card_types") var cardTypes: List<String>,
    @Json(name = "version") var version: Long? = null,
    @Json(name = "offline_available") var offlineAvailable: Boolean = false,
    @Json(name = "maintenance") var maintenance: Boolean = false,
    @Json(name = "favorite_permission") var favoritePermission: Boolean = false,
    @Json(name = "myhome_permission") var myHomePermission: Boolean? = null,
    @Json(name = "autopay_schedule_available") var autoPayScheduleAvailable: Boolean = false,
    @Json(name = "autopay_event_available") var autoPayEventAvailable: Boolean = false,
    @Json(name = "qr_only") var qrOnly: Boolean = false,
    @Json(name = "web_view_url") var webViewUrl: String? = null,
    @Json(name = "api_version") var apiVersion: Int? = 1,
    @Json(name = "label") var label: String? = null,
    @Json(name = "advertisement") var advertisement: Advertisement? = null
) {
    /**
     * lang and myHome come from the caller, not from the response, so the same response can yield
     * entities for several languages.
     */
    fun parseToLocal(lang: String, myHome: Boolean? = null): ServiceMerchant {
        return ServiceMerchant().apply {
            id = this@ServiceMerchantResponse.id
            image = this@ServiceMerchantResponse.image
            name = this@ServiceMerchantResponse.name
            categoryId = this@ServiceMerchantResponse.categoryId
            priority = this@ServiceMerchantResponse.priority
            status = this@ServiceMerchantResponse.status
            visible = this@ServiceMerchantResponse.visible
            cardTypes = this@ServiceMerchantResponse.cardTypes
            version = this@ServiceMerchantResponse.version
            offlineAvailable = this@ServiceMerchantResponse.offlineAvailable
            maintenance = this@ServiceMerchantResponse.maintenance
            favoritePermission = this@ServiceMerchantResponse.favoritePermission
            // The entity takes a non-null flag here, so an absent permission is stored as false.
            myHomePermission = this@ServiceMerchantResponse.myHomePermission ?: false
            autoPayScheduleAvailable = this@ServiceMerchantResponse.autoPayScheduleAvailable
            autoPayEventAvailable = this@ServiceMerchantResponse.autoPayEventAvailable
            qrOnly = this@ServiceMerchantResponse.qrOnly
            webViewUrl = this@ServiceMerchantResponse.webViewUrl
            // this.lang is needed because the lambda parameter lang shadows the entity property.
            this.lang = lang
            label = this@ServiceMerchantResponse.label
            // Only true is kept: true stays true, while false and null both become null, so the
            // entity never holds false here.
            this.myHome = if (myHome == true) myHome else null
            // A missing advertisement leaves advertisementEntity null; otherwise the mapper builds
            // the entity from it.
            advertisementEntity = this@ServiceMerchantResponse.advertisement?.let { AdvertisementMapper.toEntity(it) }
        }
    }
}
