package uz.click.evo.data.remote.request.payment

import uz.myid.android.sdk.zaa

/**
 * confirmCode has no default, so it must be supplied at construction.
 */
data class SmsVerifyRequest(
    @field:zaa(name = "confirm_code")
    val confirmCode: String
)
