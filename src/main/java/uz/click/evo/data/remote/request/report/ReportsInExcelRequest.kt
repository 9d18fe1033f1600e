package uz.click.evo.data.remote.request.report

import uz.myid.android.sdk.zaa

/**
 * Fields are read-only; account and dates default to 0L, isCredit to null.
 */
data class ReportsInExcelRequest(
    @zaa(name = "account_id") val accountId: Long = 0L,
    @zaa(name = "date_start") val dateStart: Long = 0L,
    @zaa(name = "date_end") val dateEnd: Long = 0L,
    @zaa(name = "is_credit") val isCredit: Boolean? =null,
)
