/*
 * Serializable model of an OTP action: a title, key-name argument pairs, and optional accept and
 * reject buttons that each carry only a name.
 */
package uz.click.evo.data.remote.response.ai

import kotlinx.serialization.Serializable

@Serializable
data class OtpActionDto(
    val title: String,
    val args: List<Arg>,
    val options: Options? = null
) {

    @Serializable
    data class Arg(
        val key: String,
        val name: String
    )

    /**
     * Both buttons default to null, so either one may be missing when decoding.
     */
    @Serializable
    data class Options(
        val accept: Button? = null,
        val reject: Button? = null
    ) {

        @Serializable
        data class Button(
            val name: String
        )
    }
}
