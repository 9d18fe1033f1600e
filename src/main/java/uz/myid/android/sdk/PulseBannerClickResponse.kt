/*
 * Moshi-mapped banner click reply carrying one ok flag, false by default.
 */
package uz.myid.android.sdk

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class PulseBannerClickResponse(
    @Json(name = "ok")
    val ok: Boolean = false
)
