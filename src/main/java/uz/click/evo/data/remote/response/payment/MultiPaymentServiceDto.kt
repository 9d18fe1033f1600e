/*
 * Holds one service entry of a multi-payment response, decoded from remote data by
 * kotlinx.serialization.
 */
package uz.click.evo.data.remote.response.payment

import java.math.BigDecimal
import kotlinx.serialization.Serializable
import uz.myid.android.sdk.BigDecimalSerializer

/**
 * Only id is required; any missing field takes its default, such as a zero amount or empty
 * cardTypes.
 */
@Serializable
data class MultiPaymentServiceDto(
    val id: Long,
    val serviceId: Long = 0,
    val serviceTitle: String = "",
    val logo: String? = null,
    val account: String = "",
    @Serializable(with = BigDecimalSerializer::class)
    val amount: BigDecimal = BigDecimal.ZERO,
    val params: String = "",
    val cardTypes: List<String> = emptyList(),
    val maintenance: Boolean = false,
)
