package uz.click.evo.data.remote.response.removerestriction

import uz.myid.android.sdk.zaa

/**
 * No field has a default; only resultCode is var and can change after construction.
 */
data class VerifyResult(
    @zaa(name = "id")
    val id: String,
    @zaa(name = "result_code")
    var resultCode: Int,
    @zaa(name = "result_note")
    val resultNote: String,
    @zaa(name = "attempts")
    val attempts: Int,
    @zaa(name = "verify_type")
    val verifyType: String
)
