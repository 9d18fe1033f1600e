/*
 * Callbacks for three choices offered when a wallet balance is nullified.
 */
package uz.click.evo.ui.mycards.cardinfo.dialog

interface WalletBalanceNullifyOperationsListener {
    fun onSpend()
    fun onDonate()
    fun onPickUp()
}
