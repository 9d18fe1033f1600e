/*
 * Lets a payment form row report input errors and hint changes to its listener.
 */
package uz.click.evo.ui.pay

interface OnRowUpdateListener {
    fun onErrorInput(errorMessage: String?)

    fun onHintChanged(hint: String)
}
