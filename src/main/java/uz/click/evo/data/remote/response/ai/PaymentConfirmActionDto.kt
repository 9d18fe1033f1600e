/*
 * Models a payment confirmation action decoded with kotlinx.serialization: a title, labelled
 * arguments, optional accept and reject buttons, and an expiry flag.
 */
package uz.click.evo.data.remote.response.ai

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When the JSON omits them, "options" decodes as null and "is_expired" as false.
 */
@Serializable
data class PaymentConfirmActionDto(
    val title: String,
    val args: List<Arg>,
    val options: Options? = null,
    @SerialName("is_expired") val isExpired: Boolean = false,
) {
    // Serialized, but kept out of equals/hashCode/toString/copy
    var widgetSource: WidgetSource = WidgetSource.UNKNOWN

    @Serializable
    data class Arg(
        val key: String,
        val name: String,
        val value: String,
    )

    /**
     * Either button may be missing on its own.
     */
    @Serializable
    data class Options(
        val accept: Button? = null,
        val reject: Button? = null,
    ) {
        @Serializable
        data class Button(
            val name: String,
            val key: String,
        )
    }
}
