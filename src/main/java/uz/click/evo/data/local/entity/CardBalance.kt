/*
 * Pairs a card id with a nullable balance and a syncing flag.
 */
package uz.click.evo.data.local.entity

import java.math.BigDecimal

data class CardBalance(
    var id: Long = 0,
    var balance: BigDecimal? = null,
    var syncing: Boolean = false
)
