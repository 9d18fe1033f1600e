/*
 * Represents the data of an AI tool result as a sealed set of serializable variants, where each
 * widget variant wraps one response DTO in content.
 */
package uz.click.evo.data.remote.response.ai.rest

import kotlinx.serialization.Serializable
import uz.click.evo.data.remote.response.ai.OtpActionDto
import uz.click.evo.data.remote.response.ai.PaymentConfirmActionDto
import uz.click.evo.data.remote.response.ai.PaymentStatusDto

@Serializable
sealed class ToolDataDto {
    @Serializable
    data class WidgetOtp(val content: OtpActionDto) : ToolDataDto()

    @Serializable
    data class WidgetPaymentStatus(val content: PaymentStatusDto) : ToolDataDto()

    @Serializable
    data class WidgetActionPayment(val content: PaymentConfirmActionDto) : ToolDataDto()

    /**
     * Keeps only the type string and carries no content.
     */
    @Serializable
    data class Unknown(val type: String) : ToolDataDto()

    companion object
}
