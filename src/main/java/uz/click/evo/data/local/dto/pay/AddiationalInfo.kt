/*
 * Parcelable label and value pair for one extra payment detail, with its element type defaulting
 * to amount input and cashback flags.
 */
package uz.click.evo.data.local.dto.pay

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddiationalInfo(
    var keyLabale: String = "",
    var valueLabel: String? = "",
    var element: ElementType = ElementType.INPUT_AMOUNT,
    var elementName: String = "",
    var customParamId: Int? = null,
    var isPremiumCashBack: Boolean? = null,
    var isCashBack: Boolean = false
)
    : Parcelable
