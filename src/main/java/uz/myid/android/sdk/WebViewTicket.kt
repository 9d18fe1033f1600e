package uz.myid.android.sdk

import com.squareup.moshi.Json

/** The server's answer to webview.ticket: the payment's ticket as an HTML page. */
data class WebViewTicket(
    @Json(name = "html") val html: String? = null
)
