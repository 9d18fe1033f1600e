/*
 * Request body naming the payment to repeat; the API version defaults to 1.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class RepeatPaymentRequest (@field:Json(name = "payment_id") val payment_id: Long, @field:Json(name = "api_version") var apiVersion: Int = 1)
