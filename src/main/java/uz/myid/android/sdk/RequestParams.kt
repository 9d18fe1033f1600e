package uz.myid.android.sdk

/**
 * A JSON-RPC call the server held for a confirmation: its id, method url, the headers it was sent
 * with (the retry adds confirm-code) and its raw params.
 */
class RequestParams(
    val requestId: Long,
    val url: String,
    val headers: MutableMap<String, String>,
    val body: String?,
)
