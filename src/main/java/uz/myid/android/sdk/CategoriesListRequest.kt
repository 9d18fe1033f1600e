/*
 * Moshi request body: an optional account id and Long start and end dates.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class CategoriesListRequest(
    @Json(name = "account_id")
    var accountId: Long? = null,
    @Json(name = "date_end")
    var dateEnd: Long = 0L,
    @Json(name = "date_start")
    var dateStart: Long = 0L
)
