/*
 * Backs the click-business setting with a single string key in a Preferences DataStore, so reads
 * emit null while that key is absent.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class MenuButtonsDataStoreImpl(private val dataStore: DataStore<Preferences>) : MenuButtonsDataStore {

    /**
     * Emits on every change to the DataStore, including changes to unrelated keys, so collectors
     * may see the same value repeated.
     */
    override val clickBusiness: Flow<String?> = dataStore.data.map { preferences ->
        preferences[CLICK_BUSINESS_KEY]
    }

    override suspend fun setClickBusiness(value: String?) {
        dataStore.edit { preferences ->
            if (value == null) {
                preferences.remove(CLICK_BUSINESS_KEY)
            } else {
                preferences[CLICK_BUSINESS_KEY] = value
            }
        }
    }

    companion object {
        private val CLICK_BUSINESS_KEY = stringPreferencesKey("clickBusiness")
    }
}
