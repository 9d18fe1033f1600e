/*
 * Stores which card types are available as four boolean preferences, each exposed as a Flow that
 * re-emits on any store change. One update call writes all four from a server response, and until
 * then readers get defaults.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import uz.click.evo.data.remote.response.cards.AvailableCardTypesResponse

class AvailableCardTypesDataStoreImpl(
    private val dataStore: DataStore<Preferences>
): AvailableCardTypesDataStore {
    override fun isAvailableAtto(): Flow<Boolean> {
        // A missing key reads as false, so this type reads as unavailable before the first update.
        return dataStore.data.map { it[KEY_ATTO_CARD] ?: false }
    }

    override fun isAvailableCapitalVisa(): Flow<Boolean> {
        return dataStore.data.map { it[KEY_VISA_CAPITAL_CARD] ?: false }
    }

    override fun isAvailableOrder(): Flow<Boolean> {
        return dataStore.data.map { it[KEY_ORDER_CARD] ?: false }
    }

    override fun isAvailableUZS(): Flow<Boolean> {
        // Unlike the other three flags, this one defaults to true when never stored.
        return dataStore.data.map { it[KEY_UZCARD_HUMO_CARD] ?: true }
    }

    override suspend fun updateAvailableCardTypes(types: AvailableCardTypesResponse) {
        // One edit writes all four flags together, so observers never see a half-updated set.
        dataStore.edit {
            it[KEY_UZCARD_HUMO_CARD] = types.uzcardHumo
            it[KEY_VISA_CAPITAL_CARD] = types.visaCapital
            it[KEY_ORDER_CARD] = types.orderCard
            it[KEY_ATTO_CARD] = types.atto
        }
    }

    companion object {
        /**
         * These key strings are the stored names, so renaming one loses its saved value.
         */
        val KEY_UZCARD_HUMO_CARD = booleanPreferencesKey("key_uzcard_humo_card_type")
        val KEY_VISA_CAPITAL_CARD = booleanPreferencesKey("key_visa_capital_card_type")
        val KEY_ORDER_CARD = booleanPreferencesKey("key_order_card_type")
        val KEY_ATTO_CARD = booleanPreferencesKey("key_atto_card_type")
    }
}
