/*
 * Moshi request body holding only the id of a premium service, sent as service_id.
 */
package uz.click.evo.data.remote.request.premium

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class PremiumServiceRequest(
    @Json(name = "service_id") val serviceId: Long
)
