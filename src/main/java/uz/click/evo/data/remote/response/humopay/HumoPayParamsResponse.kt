package uz.click.evo.data.remote.response.humopay

import uz.myid.android.sdk.zaa

/**
 * Both fields are required; the "pan" value is held as maskedPan.
 */
data class HumoPayParamsResponse(
    @zaa(name = "client_id")
    val clientId: String,
    @zaa(name = "pan")
    val maskedPan: String
)
