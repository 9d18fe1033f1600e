/*
 * Moshi model for a response whose banner field may be absent.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class PulseBannerResponse(
    @Json(name = "banner")
    val banner: PulseBanner? = null,
)
