/*
 * Pairs a width and a height as BalanceValue; ZERO sets both to BalanceValue.Default.
 */
package uz.myid.android.sdk

data class BalanceState2(
    val width: BalanceValue,
    val height: BalanceValue,
) {
    override fun toString(): String = "Size(width=$width, height=$height)"

    companion object {
        val ZERO = BalanceState2(BalanceValue.Default, BalanceValue.Default)
    }
}
