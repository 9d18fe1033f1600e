/*
 * Carries a balance, an expenses total and the ChartState for one chart update.
 */
package uz.click.evo.ui.evo

data class ChartPairVaules(val balance: Float, val expenses: Double,val chartState: ChartState)
