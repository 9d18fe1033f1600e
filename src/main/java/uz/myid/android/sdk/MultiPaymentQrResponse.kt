package uz.myid.android.sdk

/**
 * With no arguments, type is null and services is an empty list.
 */
data class MultiPaymentQrResponse(
	@field:JsonName(name = "type") val type: String? = null,
	@field:JsonName(name = "services") val services: List<MultiPaymentService> = emptyList()
)
