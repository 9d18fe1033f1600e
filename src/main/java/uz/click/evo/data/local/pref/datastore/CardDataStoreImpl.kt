/*
 * Keeps balance-display settings in a Preferences DataStore: one global visibility flag, plus
 * per-account flags for whether a card's balance is visible and whether it counts toward the
 * summed balance. Readers return Flows that emit again after every DataStore change and yield true
 * when a key is absent. Writers are suspend edits that each set a single key. Per-account keys are
 * built by appending the account id to a prefix, so account 42 gives "visibile_card_42".
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class CardDataStoreImpl(
    private val dataStore: DataStore<Preferences>
) : CardDataStore {

    /**
     * An absent key yields true, so the balance shows until setBalanceVisible(false) is stored.
     */
    override val balanceVisible: Flow<Boolean> = dataStore.data
        .map { preferences ->
            preferences[BALANCE_VISIBLE_KEY] ?: true
        }

    override fun cardBalanceVisible(accountId: Long): Flow<Boolean> {
        return dataStore.data.map { it[cardVisibilityKey(accountId)] ?: true }
    }

    /**
     * This is true unless takeNotInSumBalance was called for this account; takeInSumBalance sets
     * it back to true.
     */
    override fun cardTakeInSumBalance(accountId: Long): Flow<Boolean> {
        return dataStore.data.map { it[takeInSumBalanceKey(accountId)] ?: true }
    }

    override suspend fun hideCardBalance(accountId: Long) {
        dataStore.edit { it[cardVisibilityKey(accountId)] = false }
    }

    override suspend fun setBalanceVisible(value: Boolean) {
        dataStore.edit { preferences ->
            preferences[BALANCE_VISIBLE_KEY] = value
        }
    }

    override suspend fun showCardBalance(accountId: Long) {
        dataStore.edit { it[cardVisibilityKey(accountId)] = true }
    }

    override suspend fun takeInSumBalance(accountId: Long) {
        dataStore.edit { it[takeInSumBalanceKey(accountId)] = true }
    }

    override suspend fun takeNotInSumBalance(accountId: Long) {
        dataStore.edit { it[takeInSumBalanceKey(accountId)] = false }
    }

    companion object {
        private val BALANCE_VISIBLE_KEY = booleanPreferencesKey("balanceVisible")
        private const val PREFEX_CARD_VISIBILITY = "visibile_card_"
        /**
         * The take-in-sum key for account 42 is "PREFEX_TAKE_IN_SUM_BALANCE42".
         */
        private const val PREFEX_TAKE_IN_SUM_BALANCE = "PREFEX_TAKE_IN_SUM_BALANCE"
    }
    private fun cardVisibilityKey(accountId: Long) = booleanPreferencesKey("${PREFEX_CARD_VISIBILITY}${accountId}")
    private fun takeInSumBalanceKey(accountId: Long) = booleanPreferencesKey("${PREFEX_TAKE_IN_SUM_BALANCE}${accountId}")
}
