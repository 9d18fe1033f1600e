package uz.myid.android.sdk

import uz.click.evo.data.local.entity.ServiceMerchant

/**
 * Only cardTypes has no default, so it must always be supplied; every other field falls back to
 * its default when absent.
 */
data class ServiceMerchantResponse(
    @FieldName(name = "category_id") var categoryId: Int = 0,
    @FieldName(name = "id") var id: Long = 0,
    @FieldName(name = "image") var image: String = "",
    @FieldName(name = "name") var name: String = "",
    @FieldName(name = "priority") var priority: Int = 0,
    @FieldName(name = "status") var status: Int = 0,
    @FieldName(name = "visible") var visible: Boolean = false,
    @FieldName(name = "card_types") var cardTypes: List<String>,
    @FieldName(name = "version") var version: Long? = null,
    @FieldName(name = "offline_available") var offlineAvailable: Boolean = false,
    @FieldName(name = "maintenance") var maintenance: Boolean = false,
    @FieldName(name = "favorite_permission") var favoritePermission: Boolean = false,
    @FieldName(name = "myhome_permission") var myHomePermission: Boolean? = null,
    @FieldName(name = "autopay_schedule_available") var autoPayScheduleAvailable: Boolean = false,
    @FieldName(name = "autopay_event_available") var autoPayEventAvailable: Boolean = false,
    @FieldName(name = "qr_only") var qrOnly: Boolean = false,
    @FieldName(name = "web_view_url") var webViewUrl: String? = null,
    @FieldName(name = "api_version") var apiVersion: Int? = 1,
    @FieldName(name = "label") var label: String? = null,
    @FieldName(name = "advertisement") var advertisement: Advertisement? = null
) {
    /**
     * Builds the local entity, tagging it with the caller's language rather than anything from the
     * response.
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
            // A missing myhome_permission is stored as false, never null.
            myHomePermission = this@ServiceMerchantResponse.myHomePermission ?: false
            autoPayScheduleAvailable = this@ServiceMerchantResponse.autoPayScheduleAvailable
            autoPayEventAvailable = this@ServiceMerchantResponse.autoPayEventAvailable
            qrOnly = this@ServiceMerchantResponse.qrOnly
            webViewUrl = this@ServiceMerchantResponse.webViewUrl
            this.lang = lang
            label = this@ServiceMerchantResponse.label
            // Only true is kept: false and null both become null, so myHome is either true or
            // unset.
            this.myHome = if (myHome == true) myHome else null
            // No advertisement in the response leaves advertisementEntity null.
            advertisementEntity = this@ServiceMerchantResponse.advertisement?.let { AdvertisementMapper.toEntity(it) }
        }
    }
}
