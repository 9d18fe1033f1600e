package uz.click.evo.data.remote.response.identification

import uz.myid.android.sdk.zaa

/**
 * All fields are required, unlike IdentificationStatusResponse, where every field may be null.
 */
data class IdentificationResult(
    @zaa(name = "id")
    val id: String,
    @zaa(name = "result_code")
    val resultCode: Int,
    @zaa(name = "identification_status")
    val status: Int,
    @zaa(name = "result_note")
    val resultNote: String,
)
