/*
 * Pairs an expense total with an optional card for a pie chart.
 */
package uz.myid.android.sdk

import java.math.BigDecimal

data class PieChartCardData(val expenses: BigDecimal, val cardDto: CardDto?)
