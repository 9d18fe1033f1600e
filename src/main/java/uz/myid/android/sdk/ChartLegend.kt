/*
 * One chart legend entry: its label, fill color, exact amount and percent.
 */
package uz.myid.android.sdk

import androidx.compose.ui.graphics.Color
import java.math.BigDecimal

data class ChartLegend(
    val label: String,
    val fillColor: Color,
    val amount: BigDecimal,
    val percent: Float
)
