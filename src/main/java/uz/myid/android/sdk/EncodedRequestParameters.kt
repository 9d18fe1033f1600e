/*
 * Pairs a parameter map with an optional OkHttp body; by default the map is empty and the body
 * null.
 */
package uz.myid.android.sdk

import okhttp3.RequestBody

data class EncodedRequestParameters(
    val parameters: Map<String,Any> = mapOf(),
    val body: RequestBody? = null
)
