/*
 * Sends an account and a date range, each defaulting to 0, as read-only JSON fields; only
 * is_credit may be null.
 */
package uz.click.evo.data.remote.request.report

import com.squareup.moshi.Json

data class ReportsInExcelRequest(
    @Json(name = "account_id") val accountId: Long = 0L,
    @Json(name = "date_start") val dateStart: Long = 0L,
    @Json(name = "date_end") val dateEnd: Long = 0L,
    @Json(name = "is_credit") val isCredit: Boolean? =null,
)
