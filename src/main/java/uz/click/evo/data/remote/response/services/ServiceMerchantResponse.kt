/*
 * Converts a merchant record decoded from JSON by Moshi into the local ServiceMerchant entity. The
 * @Json annotations bind the snake_case response keys to these properties. parseToLocal copies the
 * fields one by one into a fresh entity. It also tags the entity with the caller's language and a
 * home marker, and converts the nested advertisement through its toEntity extension.
 */
package uz.click.evo.data.remote.response.services

import uz.click.evo.data.local.entity.ServiceMerchant
import uz.click.evo.data.local.entity.toEntity
import com.squareup.moshi.Json

data class ServiceMerchantResponse(
    @Json(name = "category_id")
    var categoryId: Int = 0,
    @Json(name = "id")
    var id: Long = 0,
    @Json(name = "image")
    var image: String = "",
    @Json(name = "name")
    var name: String = "",
    @Json(name = "priority")
    var priority: Int = 0,
    @Json(name = "status")
    var status: Int = 0,
    @Json(name = "visible")
    var visible: Boolean = false,
    @Json(name = "card_types")
    var cardTypes: List<String>,
    @Json(name = "version")
    var version: Long? = null,
    @Json(name = "offline_available")
    var offlineAvailable: Boolean = false,
    @Json(name = "maintenance")
    var maintenance: Boolean = false,
    @Json(name = "favorite_permission")
    var favoritePermission: Boolean = false,
    @Json(name = "myhome_permission")
    var myHomePermission: Boolean? = null,
    @Json(name = "autopay_schedule_available")
    var autoPayScheduleAvailable: Boolean = false,
    @Json(name = "autopay_event_available")
    var autoPayEventAvailable: Boolean = false,
    @Json(name = "qr_only")
    var qrOnly: Boolean = false,
    @Json(name = "web_view_url")
    var webViewUrl: String? = null,
    @Json(name = "api_version")
    var apiVersion: Int? = 1,
    @Json(name = "label")
    var label: String? = null,

    @Json(name = "advertisement")
    var advertisement: AdvertisementResponse? = null
) {
    /**
     * Builds the entity in apply, which is why each source field is qualified with
     * this@ServiceMerchantResponse. The caller supplies lang, and myHome is stored only as true or
     * null.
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
            // The entity gets a concrete flag, so a missing permission is stored as false.
            myHomePermission = this@ServiceMerchantResponse.myHomePermission ?: false
            autoPayScheduleAvailable = this@ServiceMerchantResponse.autoPayScheduleAvailable
            autoPayEventAvailable = this@ServiceMerchantResponse.autoPayEventAvailable
            qrOnly = this@ServiceMerchantResponse.qrOnly
            webViewUrl = this@ServiceMerchantResponse.webViewUrl
            this.lang = lang
            label = this@ServiceMerchantResponse.label
            // takeIf keeps only true, so false and null both store null. For example, myHome =
            // false gives null, and true gives true.
            this.myHome = myHome.takeIf { it == true }
            // A missing advertisement leaves the entity's advertisementEntity null, and toEntity
            // is not called.
            advertisementEntity = this@ServiceMerchantResponse.advertisement?.toEntity()
        }
    }
}
