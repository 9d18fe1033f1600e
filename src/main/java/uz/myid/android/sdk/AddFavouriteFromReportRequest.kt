/*
 * Moshi request body with a payment id (default 0) and an API version (default 1).
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class AddFavouriteFromReportRequest(
    @Json(name = "payment_id") var paymentId: Long = 0,
    @Json(name = "api_version") var apiVersion: Int = 1,
)
