package uz.myid.android.sdk

import com.squareup.moshi.Json

/**
 * accountId and date are sent under the Json names. Both default to 0.
 */
data class ActivateWalletRequest(

    @field:Json(name = "account_id")
    var accountId: Long = 0,

    @field:Json(name = "birthdate")
    var date: Long = 0,

)
