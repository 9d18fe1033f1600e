/*
 * Adds an optional dismiss hook that does nothing unless an implementer overrides it.
 */
package uz.click.evo.ui.cardapplication.order_card

interface OnDialogFullCallback: OnDialogCallback {
    fun onDismiss() {}
}
