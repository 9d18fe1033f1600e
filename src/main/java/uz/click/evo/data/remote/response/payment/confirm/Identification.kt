package uz.click.evo.data.remote.response.payment.confirm

import uz.myid.android.sdk.zaa

/**
 * Every field has a default, so missing keys give null or an empty string.
 */
data class Identification(
    @zaa(name = "id") var id: String? = null,
    @zaa(name = "result_code") var resultCode: Int? = null,
    @zaa(name = "result_state") var resultState: String = "",
    @zaa(name = "result_note") var resultNote: String = ""
)
