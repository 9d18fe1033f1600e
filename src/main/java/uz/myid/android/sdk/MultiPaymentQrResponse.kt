/*
 * Moshi model of a multi-payment QR reply, with null type and no services by default.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class MultiPaymentQrResponse(
	@field:Json(name = "type") val type: String? = null,
	@field:Json(name = "services") val services: List<MultiPaymentService> = emptyList()
)
