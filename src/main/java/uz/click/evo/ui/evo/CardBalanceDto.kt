/*
 * Holds one account's balance, keyed by accountId; a null balance is allowed, and it defaults to
 * zero.
 */
package uz.click.evo.ui.evo

data class CardBalanceDto(
    var accountId: Long,
    var balance: Float? = 0.0f,
)
