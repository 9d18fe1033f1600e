/*
 * Single callback for an action triggered from wallet info.
 */
package uz.click.evo.ui.mycards.cardinfo.dialog

interface WalletInfoActionCallback {
    fun onAction()
}
