/*
 * Report request body holding an account id, Long start and end dates, and an is_credit flag that
 * defaults to null.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class ReportsInExcelRequest (
    @field:Json(name = "account_id")
    val accountId: Long = 0L,
    @field:Json(name = "date_start")
    val dateStart: Long = 0L,
    @field:Json(name = "date_end")
    val dateEnd: Long = 0L,
    @field:Json(name = "is_credit")
    val isCredit: Boolean? = null
)
