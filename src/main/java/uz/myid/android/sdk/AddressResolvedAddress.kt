/*
 * Parcelable resolved address: only title is required, subtitle defaults to empty, other parts to
 * null.
 */
package uz.myid.android.sdk

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddressResolvedAddress(
    val title: String,
    val subtitle: String = "",
    val postalCode: String? = null,
    val city: String? = null,
    val street: String? = null,
    val house: String? = null,
) : Parcelable
