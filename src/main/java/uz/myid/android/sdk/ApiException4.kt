/*
 * IOException carrying a numeric code and a title, with details passed on as its message.
 */
package uz.myid.android.sdk

import java.io.IOException

class ApiException4(
    val code: Long,
    val title: String,
    val details: String? = null
) : IOException(details)
