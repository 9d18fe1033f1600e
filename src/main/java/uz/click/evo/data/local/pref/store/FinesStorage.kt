/*
 * Declares a persisted fines amount and a card-types string.
 */
package uz.click.evo.data.local.pref.store

import java.math.BigDecimal

interface FinesStorage {
    var amount: BigDecimal
    var cardTypes: String
}
