package uz.click.evo.data.remote.request.debt

import com.squareup.moshi.Json

/**
 * Only action lacks a JSON name, and sheduleTime defaults to null.
 */
data class DebtManageRequest(
    @field:Json(name = "debt_id") val debtId: Long,
    val action: String,
    @field:Json(name = "schedule_datetime") val sheduleTime: String? = null,
)
