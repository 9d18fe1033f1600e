/*
 * Request body naming a debt by id, an action, and an optional scheduled time.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

internal data class DebtManageRequest(
    @Json(name = "debt_id") val debtId: Long,
    val action: String,
    @Json(name = "schedule_datetime") val sheduleTime: String? = null
)
