/*
 * Keeps a fines amount and a card-types string in a Preferences DataStore, exposing each as a Flow
 * that re-emits after every store change and writing each through a suspend edit. The amount is
 * stored as its decimal string and parsed back on read.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class FinesDataStoreImpl(private val dataStore: DataStore<Preferences>) : FinesDataStore {

    /**
     * A missing key reads as zero, and a stored string that BigDecimal cannot parse makes the flow
     * throw NumberFormatException.
     */
    override val amount: Flow<BigDecimal> = dataStore.data.map { prefs ->
        prefs[AMOUNT_KEY]?.let { BigDecimal(it) } ?: BigDecimal.ZERO
    }

    override val cardTypes: Flow<String> = dataStore.data.map { prefs ->
        prefs[CARD_TYPES_KEY].orEmpty()
    }

    override suspend fun setAmount(value: BigDecimal) {
        dataStore.edit { prefs ->
            prefs[AMOUNT_KEY] = value.toString()
        }
    }

    override suspend fun setCardTypes(value: String) {
        dataStore.edit { prefs ->
            prefs[CARD_TYPES_KEY] = value
        }
    }

    companion object {
        private val AMOUNT_KEY = stringPreferencesKey("fines_bigamount")
        private val CARD_TYPES_KEY = stringPreferencesKey("fines_cardTypes")
    }
}
