/*
 * Holds event and request counters read from JSON by Moshi; the first three default to zero and
 * the last two to null.
 */
package uz.click.evo.data.remote.response.cards

import com.squareup.moshi.Json

data class EventsCountResponse(
    @Json(name = "overall_count") var overallCount: Int = 0,
    @Json(name = "unread_count") var unreadCount: Int = 0,
    @Json(name = "invoice_count") var invoiceCount: Int = 0,
    @Json(name = "unread_news_count") var unreadNewsCount: String? = null,
    @Json(name = "requests_count") var requestsCount: Int? = null,
    @Json(name = "menu_more_count") var menuMoreCount: Int? = null
)
