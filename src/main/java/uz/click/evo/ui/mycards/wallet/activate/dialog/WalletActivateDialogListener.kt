/*
 * Callbacks that a wallet-activation dialog uses to report dismissal or a request to go home.
 */
package uz.click.evo.ui.mycards.wallet.activate.dialog

interface WalletActivateDialogListener {
    fun onDismiss()
    fun onToHomePage()
}
