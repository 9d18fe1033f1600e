/*
 * Holds one url that Moshi reads from the JSON field named url.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

internal data class FromHomeData(@field:Json(name = "url") val url: String)
