package uz.click.evo.ui.pay.model

/**
 * Receives the updated commission amount and the resulting amount.
 */
interface CommisionsListener {
    /**
     * Both amounts arrive as strings, not numbers.
     */
    fun updateCommisionAmount(amount: String)
    fun updateResultAmount(amountText: String)
}
