/*
 * Deserializable holder for a payment report's optional service identifier, null when absent.
 */
package uz.click.evo.data.remote.response.ai

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaymentReportDto(
    @SerialName("service_id") val serviceId: Long? = null
)
