/*
 * Callback contract with distinct success and cancel outcomes for a dialog's caller.
 */
package uz.click.evo.ui.cardapplication.order_card

interface OnDialogCallback {
    fun onSuccess()
    fun onCancel()
}
