/*
 * Holds USSD dial codes; the two transfer codes end in * without a closing #.
 */
package uz.click.evo.ui.offline

object UssdRequests {
    const val GET_BALANCE = "*880*2#"
    const val GET_REPORTS = "*880*00*3#"
    const val TRANSFER_BY_CARD = "*880*"
    const val TRANSFER_BY_PHONE = "*880*3*"
}
