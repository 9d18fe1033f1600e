/*
 * Holds one bank's card-application options: designs, terms, card and payment types, region and
 * city ids, delivery and location.
 */
package uz.click.evo.data.local.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uz.myid.android.sdk.CardApplicationDesign

/**
 * Parcelize writes every constructor property, so designs must hold parcelable items.
 */
@Parcelize
data class CardApplicationBank(
    val id: Long = 0,
    var code: String = "",
    var name: String = "",
    var designs: List<CardApplicationDesign> = listOf(),
    var terms: String = "",
    var cardType: String = "",
    var region: Long = 0,
    var city: Long = 0,
    var paymentTypes: List<String> = listOf(),
    var serviceId: Long = 0,
    var serviceCardTypes: List<String> = listOf(),
    var delivery: Boolean = false,
    var locationUrl: String = ""
) : Parcelable
