/*
 * Holds adult, child and infant prices as BigDecimal, each zero by default, and is Parcelable so
 * it can be passed between Android components.
 */
package uz.click.evo.data.remote.response.airticket

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

@Parcelize
data class PriceData(
    val adult: BigDecimal = BigDecimal.ZERO,
    val child: BigDecimal = BigDecimal.ZERO,
    val infant: BigDecimal = BigDecimal.ZERO
): Parcelable
