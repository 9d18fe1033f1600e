package uz.click.evo.data.remote.request.debt

import uz.myid.android.sdk.zaa

/**
 * Only action lacks a zaa name, and sheduleTime defaults to null.
 */
data class DebtManageRequest(
    @field:zaa(name = "debt_id") val debtId: Long,
    val action: String,
    @field:zaa(name = "schedule_datetime") val sheduleTime: String? = null,
)
