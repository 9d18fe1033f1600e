/*
 * Describes a Parcelable airline with a name and an image string, both empty by default.
 */
package uz.click.evo.data.remote.response.airticket

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class AviaCompany(
    val name: String = "",
    val image: String = ""
) : Parcelable
