package uz.click.evo.data.bridge.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wire-format parameters of a bridge pay request.
 */

@Serializable
data class PayParamsDto(
    @SerialName("service_id") val serviceId: String,
    @SerialName("amount") val amount: String,
    @SerialName("transaction_param") val transactionParam: String,
)
