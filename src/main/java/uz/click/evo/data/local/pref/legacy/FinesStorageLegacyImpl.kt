/*
 * Exposes the fines amount and card types as plain synchronous properties by blocking the caller
 * on each FinesDataStore read and write.
 */
package uz.click.evo.data.local.pref.legacy

import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import uz.click.evo.data.local.pref.datastore.FinesDataStore

class FinesStorageLegacyImpl(
    private val finesDataStore: FinesDataStore
) : FinesStorageLegacy {

    override var amount: BigDecimal
        get() = runBlocking { finesDataStore.amount.first() }
        set(value) = runBlocking { finesDataStore.setAmount(value) }

    override var cardTypes: String
        get() = runBlocking { finesDataStore.cardTypes.first() ?: "" }
        set(value) = runBlocking { finesDataStore.setCardTypes(value) }
}
