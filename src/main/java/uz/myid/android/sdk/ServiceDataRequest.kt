package uz.myid.android.sdk

/**
 * Sent as "service_id"; the default 0 allows a no-argument constructor.
 */
data class ServiceDataRequest(
  @field:JsonName(name = "service_id") var serviceId: Long = 0,
)
