package uz.click.evo.data.remote.response.airticket

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uz.myid.android.sdk.zaa

/**
 * Status defaults to an empty string and amount to null, so check amount before use.
 */
@Parcelize
data class Rename(
    @zaa(name = "status") val status: String = "",
    @zaa(name = "amount") val amount: Amount? = null
) : Parcelable
