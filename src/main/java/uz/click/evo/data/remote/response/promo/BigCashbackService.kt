package uz.click.evo.data.remote.response.promo

import java.math.BigDecimal
import uz.click.evo.data.local.entity.IndoorService
import uz.click.evo.data.local.entity.ServiceMerchant
import uz.click.evo.data.remote.request.indoor.Location
import uz.myid.android.sdk.zaa

/**
 * Every field except distance and commission has a default, so those two must always be passed
 * when this class is built directly.
 */
data class BigCashbackService(
    @zaa(name = "id") val id: Long = 0,
    @zaa(name = "address") val address: String = "",
    @zaa(name = "api_version") val apiVersion: Int? = null,
    @zaa(name = "card_types") val cardTypes: List<String> = emptyList(),
    @zaa(name = "cashback_expire_date") val cashbackExpireDate: String = "",
    @zaa(name = "cashback_percent") val cashbackPercent: Double = 0.0,
    @zaa(name = "direct_payment") val directPayment: Boolean = false,
    @zaa(name = "favorite_permission") val favoritePermission: Boolean = false,
    @zaa(name = "myhome_permission")
    var myHomePermission: Boolean? = null,
    @zaa(name = "image") val image: String = "",
    @zaa(name = "label") val label: String = "",
    @zaa(name = "location") val location: Location? = null,
    @zaa(name = "maintenance") val maintenance: Boolean = false,
    @zaa(name = "max_limit") val maxPayLimit: BigDecimal = BigDecimal.ZERO,
    @zaa(name = "min_limit") val minPayLimit: BigDecimal = BigDecimal.ZERO,
    @zaa(name = "name") val name: String = "",
    @zaa(name = "phone_number") val phoneNumber: String? = null,
    @zaa(name = "priority") val priority: Int = 0,
    @zaa(name = "service_category") val serviceCategory: Int = 0,
    @zaa(name = "service_name") val serviceName: String = "",
    @zaa(name = "type") val type: String = "",
    @zaa(name = "version") val version: Long? = null,
    @zaa(name = "distance") val distance: Double?,
    @zaa(name = "commission_percent") val commission: BigDecimal,
    @zaa(name = "qr_only")
    var qrOnly: Boolean = false,
    @zaa(name = "web_view_url")
    var webViewUrl: String? = null,
    @zaa(name = "banner_image")
    var bannerImage: String? = null,
){
    // Builds an IndoorService where address becomes the description and the id is narrowed from
    // Long to Int, so ids beyond Int range wrap (2147483648 becomes -2147483648). Category 0,
    // status 1 and visibility are fixed here rather than read from the response.
    fun toParseIndoor() = IndoorService(
        merchantId = id.toInt(),
        categoryId = 0,
        description = address,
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
        apiVersion = apiVersion,
        maxPayLimit = maxPayLimit,
        minPayLimit = minPayLimit,
        commission = commission,
        bannerImage= bannerImage
    )


    // Category 0, status 1, visible and offline-available are always set, both auto-pay flags are
    // always off and myHome is cleared; only lang comes from the caller.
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
        it.offlineAvailable = true
        it.maintenance = maintenance
        it.favoritePermission = favoritePermission
        // A missing or null myhome_permission counts as no permission.
        it.myHomePermission = myHomePermission?:false
        it.autoPayScheduleAvailable = false
        it.autoPayEventAvailable = false
        it.isQrOnly = qrOnly
        it.webViewUrl  = webViewUrl
        it.lang = lang
        it.label = label
        it.myHome = null
        it.bannerImage = bannerImage
    }
}
