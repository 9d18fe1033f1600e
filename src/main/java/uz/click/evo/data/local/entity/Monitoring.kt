/*
 * Holds availability and status flags, a toggle, and an optional price and card currency; every
 * field has a default, so it can be built empty.
 */
package uz.click.evo.data.local.entity

import java.math.BigDecimal

import uz.click.evo.data.enums.CardCurrency

data class Monitoring(
    var available: Boolean = false,
    var price: BigDecimal? = null,
    var currency: CardCurrency? = null,
    var status: Boolean = false,
    var toggle: Boolean = false
)
