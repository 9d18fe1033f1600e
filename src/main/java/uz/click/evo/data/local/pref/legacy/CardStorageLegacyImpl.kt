/*
 * Adapts the suspend and Flow-based CardDataStore to the blocking CardStorageLegacy and
 * CardStorage interfaces. Each read takes the first value a store Flow emits and each write awaits
 * the store call, both inside runBlocking, so every member blocks the calling thread until the
 * store answers.
 */
package uz.click.evo.data.local.pref.legacy

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import uz.click.evo.data.local.pref.datastore.CardDataStore

class CardStorageLegacyImpl(
    private val cardDataStore: CardDataStore
) : CardStorageLegacy, uz.click.evo.data.local.pref.store.CardStorage {

    /**
     * first() returns the value current at the call and then stops collecting, so later changes
     * are seen only on the next call.
     */
    override fun cardBalanceVisible(accountId: Long): Boolean =
        runBlocking { cardDataStore.cardBalanceVisible(accountId).first() }

    override fun cardTakeInSumBalance(accountId: Long): Boolean =
        runBlocking { cardDataStore.cardTakeInSumBalance(accountId).first() }

    override var balanceVisible: Boolean
        get() = runBlocking { cardDataStore.balanceVisible.first() }
        set(value) = runBlocking { cardDataStore.setBalanceVisible(value) }

    override fun hideCardBalance(accountId: Long) {
        runBlocking { cardDataStore.hideCardBalance(accountId) }
    }

    override fun showCardBalance(accountId: Long) {
        runBlocking { cardDataStore.showCardBalance(accountId) }
    }

    override fun takeInSumBalance(accountId: Long) {
        runBlocking { cardDataStore.takeInSumBalance(accountId) }
    }

    override fun takeNotInSumBalance(accountId: Long) {
        runBlocking { cardDataStore.takeNotInSumBalance(accountId) }
    }
}
