/*
 * Mutable Parcelable label-and-value pair for a payment element, defaulting to INPUT_AMOUNT with
 * empty labels and null optional ids.
 */
package uz.click.evo.data.local.dto.pay

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdditionalInfo(
    var keyLabel: String = "",
    var valueLabel: String? = "",
    var element: ElementType = ElementType.INPUT_AMOUNT,
    var elementName: String = "",
    var customParamId: Int? = null,
    var isPremiumCashBack: Boolean? = null,
    var isCashBack: Boolean = false
) : Parcelable
