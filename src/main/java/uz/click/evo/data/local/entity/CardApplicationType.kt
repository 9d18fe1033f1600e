/*
 * Describes an applicable card: category and type, both defaulting to UNKNOWN, plus a display name
 * and logo.
 */
package uz.click.evo.data.local.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uz.myid.android.sdk.CardCategory
import uz.click.evo.data.enums.ApplicationCardType

@Parcelize
data class CardApplicationType(
    var id: Long = 0,
    var category: CardCategory = CardCategory.UNKNOWN,
    var type: ApplicationCardType = ApplicationCardType.UNKNOWN,
    var name: String = "",
    var logo: String = ""
) : Parcelable
