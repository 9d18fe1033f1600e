/*
 * Moshi model that maps the JSON trust_list key to a single String field, trustlist.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class TrustlistResponse(
    @Json(name = "trust_list") val trustlist: String = "")
