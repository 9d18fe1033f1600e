/*
 * Actions reported by a wallet status dialog; replenishWallet does nothing unless overridden.
 */
package uz.click.evo.ui.mycards.wallet.dialog

interface WalletStatusActionsListener{
    fun goToMain()
    fun onDismiss()

    fun replenishWallet(){ }
}
