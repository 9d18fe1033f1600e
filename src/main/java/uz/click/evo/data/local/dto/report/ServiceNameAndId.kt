/*
 * Pairs a service name with its id, plus an optional card that defaults to null.
 */
package uz.click.evo.data.local.dto.report

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import uz.click.evo.data.local.dto.card.CardDto

/**
 * Parcelize generates the Parcelable code, so the CardDto field must also be parcelable.
 */
@Parcelize
data class ServiceNameAndId(
    val serviceName: String,
    val serviceId: Long,
    val filterCard: CardDto? = null
) : Parcelable
