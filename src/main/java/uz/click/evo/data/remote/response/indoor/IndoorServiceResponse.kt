package uz.click.evo.data.remote.response.indoor

import java.math.BigDecimal
import uz.click.evo.data.local.entity.IndoorService
import uz.click.evo.data.local.entity.NearbyIndoor
import uz.click.evo.data.local.entity.toEntity as toBannerEntity
import uz.click.evo.data.remote.request.indoor.Location
import uz.click.evo.data.remote.response.services.AdvertisementResponse
import uz.myid.android.sdk.zaa

/**
 * cardTypes, maintenance and advertisement are var, so they can be changed after construction.
 * cardTypes defaults to an empty list but may still hold null.
 */
data class IndoorServiceResponse(
    @zaa(name = "address") val address: String,
    @zaa(name = "category_id") val categoryId: Int,
    @zaa(name = "distance") val distance: Double?,
    @zaa(name = "id") val id: Int,
    @zaa(name = "image") val image: String,
    @zaa(name = "location") val location: Location?,
    @zaa(name = "name") val name: String,
    @zaa(name = "priority") val priority: Int,
    @zaa(name = "status") val status: Int,
    @zaa(name = "card_types") var cardTypes: List<String>? = mutableListOf(),
    @zaa(name = "maintenance") var maintenance: Boolean? = null,
    @zaa(name = "visible") val visible: Boolean,
    @zaa(name = "phone_number") val phoneNumber: String?,
    @zaa(name = "version") val version: Int?,
    @zaa(name = "min_limit") val minLimit: BigDecimal,
    @zaa(name = "max_limit") val maxLimit: BigDecimal,
    @zaa(name = "commission_percent") val commission: BigDecimal,
    @zaa(name = "label") val label: String? = null,
    @zaa(name = "cashback_label") val cashbackLabel: String? = null,
    @zaa(name = "qr_only") val qrOnly: Boolean? = null,
    @zaa(name = "return_url") val returnUrl: String? = null,
    @zaa(name = "advertisement") var advertisement: AdvertisementResponse? = null
){
    /**
     * priority is set from the caller's position, not from the server priority, so the stored
     * order follows the list order. A missing location becomes 0f for both coordinates. Null
     * maintenance and qrOnly become false. returnUrl is not carried over.
     */
    fun toEntity(position: Int) =
        NearbyIndoor(
            indoorId = this.id.toLong(),
            address = this.address,
            categoryId = this.categoryId,
            distance = this.distance,
            imageUrl = this.image,
            indoorName = this.name,
            priority = position,
            status = this.status,
            isVisible = this.visible,
            cardTypes = this.cardTypes,
            isMaintenance = this.maintenance ?: false,
            phoneNumber = this.phoneNumber,
            version = this.version,
            latitude = this.location?.lat?.toFloat() ?: 0f,
            longitude = this.location?.long?.toFloat() ?: 0f,
            minLimit = this.minLimit,
            maxLimit = this.maxLimit,
            commission = this.commission,
            label = this.label,
            cashbackLabel = this.cashbackLabel,
            isQrOnly = this.qrOnly ?: false,
            advertisement = this.advertisement?.toBannerEntity()
        )

    /**
     * Unlike toEntity, this keeps the server priority and the location object as it is, so a null
     * location stays null. commission is stored as fee.
     */
    fun toLocalObject(): IndoorService {
        return IndoorService(
            id = id,
            address = address,
            categoryId =  categoryId,
            distance = distance,
            imageUrl = image,
            name = name,
            priority = priority,
            status =  status,
            visible =  visible,
            cardTypes = cardTypes,
            isMaintenance = maintenance ?: false,
            phoneNumber =  phoneNumber,
            version =  version,
            location = location,
            minLimit =  minLimit,
            maxLimit =  maxLimit,
            fee =  commission,
            label = label,
            cashbackLabel = cashbackLabel,
            isQrOnly =  qrOnly ?: false,
            returnUrl = returnUrl,
            advertisement = advertisement?.toBannerEntity()
        )
    }
}
