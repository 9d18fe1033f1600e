package uz.click.evo.data.remote.response.transfer

import uz.myid.android.sdk.zaa

/**
 * The html value may be absent, so callers must handle null.
 */
data class CommissionInfoData(
    @zaa(name = "html")
    val html: String? = null
)
