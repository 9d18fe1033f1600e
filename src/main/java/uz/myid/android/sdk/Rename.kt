/*
 * Parcelable status and optional amount read from the JSON keys status and amount, which default
 * to empty and null.
 */
package uz.myid.android.sdk

import uz.click.evo.data.remote.response.airticket.Amount

import com.squareup.moshi.Json

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Rename(
    @field:Json(name = "status") val status: String = "",
    @field:Json(name = "amount") val amount: Amount? = null
) : Parcelable
