package uz.click.evo.data.remote.request.clickpass

import uz.myid.android.sdk.zaa

/**
 * The property dataTime is tagged with the name datetime, not dataTime.
 */
data class TimeSyncRequest(
    @field:zaa(name = "datetime") val dataTime: Long,
)
