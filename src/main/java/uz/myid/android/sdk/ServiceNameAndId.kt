/*
 * A Parcelable service name and id, with an optional card filter that defaults to null.
 */
package uz.myid.android.sdk

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ServiceNameAndId(
    val serviceName: String,
    val serviceId: Long,
    val filterCard: CardDto? = null
) : Parcelable
