package uz.myid.android.sdk

import java.math.BigDecimal

/**
 * As a data class, equality compares the transfer list by contents, and that list can still be
 * changed through this reference.
 */
data class CardDtoForCheck (
    val accountId: kotlin.Long,
    val cardName: String,
    //status of the card
    val cardStatus: Int,
    //status text
    val cardStatusText: String,

    //is card active
    val isActive: Boolean,

    //is this card indicated as default
    val defaultCard: Boolean,

    //is this card identified
    val isIdentified: Boolean?,
    //is this card blockable card
    val blockable: Boolean,
    val copyNumber: Boolean,
    val activation: Boolean,
    val hasDetails: Boolean,
    val payment: Int,
    val transfer: ArrayList<Int>,
    //availability
    val available: Boolean,
    //card price
    val price: BigDecimal?,
    //monitoring currency
    val monitoringCurrency: CurrencyCode?,
    val status: Boolean,
    val history: Boolean,
    val setAsDefault: Boolean,
    val isRemovable: Boolean
)
