package uz.click.evo.data.remote.request.report

import uz.myid.android.sdk.zaa

/**
 * accountId may be null. Both dates default to 0 rather than null.
 */
data class CategoriesListRequest(
    @zaa(name = "account_id") var accountId: Long? = null,
    @zaa(name = "date_end") var dateEnd: Long = 0,
    @zaa(name = "date_start") var dateStart: Long = 0
)
