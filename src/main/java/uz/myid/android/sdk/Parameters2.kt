package uz.myid.android.sdk

import com.squareup.moshi.Json

/**
 * Moshi-mapped holder of an optional phone number, recipient and hold amount, each defaulting to
 * null.
 */
data class Parameters2(
    @field:Json(name = "phoneNumber") val phoneNumber: String? = null,
    @field:Json(name = "recipient") val recipient: String? = null,
    @field:Json(name = "holdAmount") val holdAmount: String? = null
)
