/*
 * Receives recalculated result and commission amounts as display strings.
 */
package uz.click.evo.data.local.dto.pay

interface CommisionsListener {
    fun updateResultAmount(amountText: String)
    fun updateCommisionAmount(amount: String)
}
