/*
 * Pairs a formatted symbol with a position code, 0 or 1.
 */
package uz.click.evo.utils.amountedittext

class CurrencyTextInfo(val position: Int, val formattedSymbol: String) {
    companion object {
        val CURRENCY_POSITION_START = 0
        val CURRENCY_POSITION_END = 1
    }
}
