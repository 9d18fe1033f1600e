package uz.click.evo.data.remote.request.airticket

import uz.myid.android.sdk.zaa

/**
 * Holds only docNumber, which has no default and must always be supplied.
 */
data class DeletePassengerRequest(
    @field:zaa(name = "number")
    val docNumber: String,

    )
