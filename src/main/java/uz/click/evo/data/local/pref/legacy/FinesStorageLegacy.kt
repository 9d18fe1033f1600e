/*
 * Declares a fine amount and a card types string, both readable and writable.
 */
package uz.click.evo.data.local.pref.legacy

import java.math.BigDecimal

interface FinesStorageLegacy {
    var amount: BigDecimal
    var cardTypes: String
}
