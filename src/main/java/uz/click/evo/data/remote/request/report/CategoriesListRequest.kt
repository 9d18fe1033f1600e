/*
 * Request body with an optional account id and a date range held as two Long values. Both dates
 * default to 0 and are vars, so callers can fill them in after construction.
 */
package uz.click.evo.data.remote.request.report

import com.squareup.moshi.Json

data class CategoriesListRequest(
    @Json(name = "account_id") var accountId: Long? = null,
    @Json(name = "date_end") var dateEnd: Long = 0,
    @Json(name = "date_start") var dateStart: Long = 0
)
