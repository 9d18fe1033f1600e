package uz.myid.android.sdk

import java.math.BigDecimal
import uz.click.evo.data.local.entity.NearbyIndoor

/**
 * Each property is bound to the snake_case JSON key named in its annotation. In both conversions,
 * a null maintenance or qrOnly becomes false, so a key absent from the payload reads as "not in
 * maintenance" or "not QR-only".
 */
data class IndoorServiceResponse(
    @field:JsonField(name = "address") val address: String,
    @field:JsonField(name = "category_id") val categoryId: Int,
    @field:JsonField(name = "distance") val distance: Double?,
    @field:JsonField(name = "id") val id: Int,
    @field:JsonField(name = "image") val image: String,
    @field:JsonField(name = "location") val location: GeoLocation?,
    @field:JsonField(name = "name") val name: String,
    @field:JsonField(name = "priority") val priority: Int,
    @field:JsonField(name = "status") val status: Int,
    @field:JsonField(name = "card_types") var cardTypes: List<String>? = arrayListOf(),
    @field:JsonField(name = "maintenance") var maintenance: Boolean? = null,
    @field:JsonField(name = "visible") val visible: Boolean,
    @field:JsonField(name = "phone_number") val phoneNumber: String?,
    @field:JsonField(name = "version") val version: Int?,
    @field:JsonField(name = "min_limit") val minLimit: BigDecimal,
    @field:JsonField(name = "max_limit") val maxLimit: BigDecimal,
    @field:JsonField(name = "commission_percent") val commission: BigDecimal,
    @field:JsonField(name = "label") val label: String? = null,
    @field:JsonField(name = "cashback_label") val cashbackLabel: String? = null,
    @field:JsonField(name = "qr_only") val qrOnly: Boolean? = null,
    @field:JsonField(name = "return_url") val returnUrl: String? = null,
    @field:JsonField(name = "advertisement") var advertisement: Advertisement? = null
) {
    // The list position is stored as the entity's priority.
    fun toEntity(index: Int): NearbyIndoor = NearbyIndoor(
        id = this.id.toLong(),
        address = this.address,
        categoryId = this.categoryId,
        distance = this.distance,
        image = this.image,
        name = this.name,
        priority = index,
        status = this.status,
        visible = this.visible,
        cardTypes = this.cardTypes,
        maintenance = this.maintenance ?: false,
        phoneNumber = this.phoneNumber,
        version = this.version,
        lat = this.location?.lat ?: 0.0f,
        long = this.location?.long ?: 0.0f,
        minLimit = this.minLimit,
        maxLimit = this.maxLimit,
        commission = this.commission,
        label = this.label,
        advertisement = this.advertisement?.toEntity(),
        cashbackLabel = this.cashbackLabel,
        qrOnly = this.qrOnly ?: false
    )

    /**
     * Unlike toEntity, this keeps the server's priority rather than the list position, and passes
     * location through as is, so a missing location stays null here instead of becoming 0.0f
     * coordinates. returnUrl is carried only by this conversion, and id stays an Int.
     */
    fun toLocalObject(): IndoorService = IndoorService(
        id = this.id,
        address = this.address,
        categoryId = this.categoryId,
        distance = this.distance,
        image = this.image,
        name = this.name,
        priority = this.priority,
        status = this.status,
        visible = this.visible,
        cardTypes = this.cardTypes,
        maintenance = this.maintenance ?: false,
        phoneNumber = this.phoneNumber,
        version = this.version,
        location = this.location,
        minLimit = this.minLimit,
        maxLimit = this.maxLimit,
        commission = this.commission,
        label = this.label,
        advertisement = this.advertisement?.toEntity(),
        cashbackLabel = this.cashbackLabel,
        qrOnly = this.qrOnly ?: false,
        returnUrl = this.returnUrl
    )
}
