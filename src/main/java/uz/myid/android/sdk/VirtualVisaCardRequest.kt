package uz.myid.android.sdk

import com.squareup.moshi.Json

/**
 * Moshi request body whose account_id stays null unless set.
 */
data class VirtualVisaCardRequest(
    @Json(name = "account_id") var accountId: Long? = null,
)
