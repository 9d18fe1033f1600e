/*
 * Persists a balance-visibility flag and four widget item slots in a Preferences DataStore, and
 * exposes each one as a Flow. Each slot holds one JSON string. A Favourites value is written with
 * a "favorite" prefix in front of its JSON, and any other supported value is written as plain
 * ServiceMerchant JSON. On read, that prefix decides which type Gson decodes. A blank slot or a
 * value that fails to decode reads back as null.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import uz.click.evo.data.local.entity.Favourites
import uz.click.evo.data.local.entity.ServiceMerchant

class WidgetAppSettingDataStoreImpl(
    private val dataStore: DataStore<Preferences>,
    private val gson: Gson,
) : WidgetAppSettingDataStore {

    /**
     * These name strings are the keys the values are saved under, so renaming one makes earlier
     * saved values unreadable.
     */
    private val IS_VISIBLE_BALANCE = booleanPreferencesKey(name = "isVisibleBalanceWidget")
    private val ITEM_FIRST = stringPreferencesKey(name = "widgetItemFirst")
    private val ITEM_SECOND = stringPreferencesKey(name = "widgetItemTwo")
    private val ITEM_THIRD = stringPreferencesKey(name = "widgetItemThree")
    private val ITEM_FOURTH = stringPreferencesKey(name = "widgetItemFour")

    /**
     * Reads false until a value has been written.
     */
    override val isVisibleBalanceWidget: Flow<Boolean> =
        dataStore.data.map { it[IS_VISIBLE_BALANCE] ?: false }

    /**
     * Each flow is mapped from dataStore.data, so it re-emits whenever any preference changes, not
     * only its own key.
     */
    override var widgetItemFirst: Flow<Any?> = getWidgetItem(dataStore, ITEM_FIRST)
    override var widgetItemTwo: Flow<Any?> = getWidgetItem(dataStore, ITEM_SECOND)
    override var widgetItemThree: Flow<Any?> = getWidgetItem(dataStore, ITEM_THIRD)
    override var widgetItemFour: Flow<Any?> = getWidgetItem(dataStore, ITEM_FOURTH)

    // Favourites are stored with the favoriteKey prefix, anything else is read as a ServiceMerchant
    private fun getWidgetItem(dataStore: DataStore<Preferences>, key: Preferences.Key<String>): Flow<Any?> =
        dataStore.data.map {
            // The catch turns malformed JSON into null, so a bad value cannot end the flow.
            try {
                val value = it[key]
                // This also matches the "" that setWidgetItem writes for null or unsupported
                // items, so clearing a slot reads back as null.
                if (value.isNullOrBlank()) null
                else if (value.startsWith(favoriteKey)) gson.fromJson(value.removePrefix(favoriteKey), Favourites::class.java)
                else gson.fromJson(value, ServiceMerchant::class.java)
            } catch (e: Exception) {
                null
            }
        }

    private suspend fun setWidgetItem(
        dataStore: DataStore<Preferences>,
        key: Preferences.Key<String>,
        item: Any?,
    ) = dataStore.edit {
        // A Favourites item is stored as "favorite" followed by its JSON, and getWidgetItem strips
        // the prefix before decoding.
        it[key] = try {
            // Any item that is neither ServiceMerchant nor Favourites, including null, is stored
            // as an empty string.
            if (item is ServiceMerchant) gson.toJson(item)
            else if (item is Favourites) favoriteKey + gson.toJson(item)
            else ""
        } catch (e: Exception) {
            ""
        }
    }

    companion object {
        /**
         * If this marker changes, saved favourites lose their prefix match and get decoded as
         * ServiceMerchant instead.
         */
        private const val favoriteKey = "favorite"
    }

    /**
     * The ordinal setters each map to one key: Two to ITEM_SECOND, Three to ITEM_THIRD and Four to
     * ITEM_FOURTH.
     */
    override suspend fun setFirstItem(item: Any?) {
        setWidgetItem(dataStore, ITEM_FIRST, item)
    }

    override suspend fun setFourItem(item: Any?) {
        setWidgetItem(dataStore, ITEM_FOURTH, item)
    }

    override suspend fun setIsVisibleBalanceWidget(isVisible: Boolean) {
        dataStore.edit { it[IS_VISIBLE_BALANCE] = isVisible }
    }

    override suspend fun setThreeItem(item: Any?) {
        setWidgetItem(dataStore, ITEM_THIRD, item)
    }

    override suspend fun setTwoItem(item: Any?) {
        setWidgetItem(dataStore, ITEM_SECOND, item)
    }

}
