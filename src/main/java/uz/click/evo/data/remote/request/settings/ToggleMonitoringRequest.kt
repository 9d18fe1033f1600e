package uz.click.evo.data.remote.request.settings

import uz.myid.android.sdk.zaa

/**
 * Only one field; constructing with no arguments gives account id 0L.
 */
data class ToggleMonitoringRequest(
    @zaa(name = "account_id")
    val accountId: Long = 0L
)
