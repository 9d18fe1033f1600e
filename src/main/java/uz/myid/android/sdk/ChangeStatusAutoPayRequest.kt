package uz.myid.android.sdk

import com.squareup.moshi.Json

/**
 * Serialized under the Json names. status stays -1 unless set.
 */
data class ChangeStatusAutoPayRequest(
    @Json(name = "autopay_id")
    var autopayId: Long = 0,

    @Json(name = "status")
    var status: Int = -1
)
