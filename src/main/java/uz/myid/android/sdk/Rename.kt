package uz.myid.android.sdk

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every field has a default, so this builds with no arguments: empty status and no amount.
 */
@Parcelize
data class Rename(
    @field:JsonName(name = "status") val status: String = "",
    @field:JsonName(name = "amount") val amount: Amount? = null
) : Parcelable
