package uz.click.evo.data.remote.response.cards

import uz.myid.android.sdk.zaa

/**
 * unreadNewsCount is a String, unlike the Int counts. The first three default to 0; the last three
 * are nullable.
 */
data class EventsCountResponse(
    @zaa(name = "overall_count") var overallCount: Int = 0,
    @zaa(name = "unread_count") var unreadCount: Int = 0,
    @zaa(name = "invoice_count") var invoiceCount: Int = 0,
    @zaa(name = "unread_news_count") var unreadNewsCount: String? = null,
    @zaa(name = "requests_count") var requestsCount: Int? = null,
    @zaa(name = "menu_more_count") var menuMoreCount: Int? = null
)
