package uz.click.evo.data.remote.response.identification

import uz.myid.android.sdk.zaa

/**
 * Every field is nullable and defaults to null, so any may be missing; callers must null-check
 * each one.
 */
data class IdentificationStatusResponse(
    @zaa(name = "id")
    val id: String? = null,
    @zaa(name = "result_code")
    val resultCode: Int? = null,
    @zaa(name = "identification_status")
    val identificationStatus: Int? = null,
    @zaa(name = "payment_status")
    val paymentStatus: Int? = null,
    @zaa(name = "result_note")
    val resultNote: String? = null,
    @zaa(name = "is_identified")
    val isIdentified: Boolean? = null,
    @zaa(name = "next_update")
    val nextUpdateDate: Long? = null,
)
