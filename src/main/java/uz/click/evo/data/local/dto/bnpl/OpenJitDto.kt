/*
 * Immutable holder for a forward URL, a checkout id and an account id.
 */
package uz.click.evo.data.local.dto.bnpl

data class OpenJitDto(
    val forwardUrl: String,
    val checkoutId: String,
    val accountId: Long,
)
