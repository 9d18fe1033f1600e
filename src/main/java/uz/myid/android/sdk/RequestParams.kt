package uz.myid.android.sdk

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A JSON-RPC call the server held for a confirmation: its id, method url, the headers it was sent
 * with (the retry adds confirm-code) and its raw params. Parcelable: the verification screen
 * receives it in its intent.
 */
@Parcelize
class RequestParams(
    val requestId: Long,
    val url: String,
    val headers: MutableMap<String, String>,
    val body: String?,
) : Parcelable
