package uz.myid.android.sdk

/**
 * Serialized under the JSON key service_id, not the property name.
 */
internal data class PremiumServiceRequest(
    @field:JsonField(name = "service_id")
    val serviceId: Long
)
