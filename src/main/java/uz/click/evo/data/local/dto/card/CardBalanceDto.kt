/*
 * Pairs an account id with its balance, which starts at zero but may be null.
 */
package uz.click.evo.data.local.dto.card

data class CardBalanceDto(

    var accountId: Long,
    var balance: Float? = 0F,


)
