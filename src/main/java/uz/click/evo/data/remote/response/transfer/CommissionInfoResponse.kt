package uz.click.evo.data.remote.response.transfer

import uz.myid.android.sdk.zaa

/**
 * data may be null, so callers must handle a missing CommissionInfoData.
 */
data class CommissionInfoResponse(
    @zaa(name = "data")
    val data: CommissionInfoData? = null
)
