/*
 * Keeps the home widget's settings in a Preferences DataStore: one boolean for balance visibility
 * and four string slots. Each slot holds a Gson-serialized ServiceMerchant, or a Favourites entry
 * marked with a prefix. The setters write a slot through setWidgetItem, and the four item flows
 * read it back through getWidgetItem, which uses the prefix to choose the type to decode. A slot
 * holding an empty string reads back as null, so setting null clears that slot.
 */
package uz.click.evo.data.local.pref.store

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

class WidgetAppSettingStorageImpl(
    private val dataStore: DataStore<Preferences>,
    private val gson: Gson
) :
    WidgetAppSettingStorage {
    companion object {
        // Prefix that marks a stored item as a Favourites entry
        private const val favoriteKey = "favorite"

    }

    /**
     * These key names are what DataStore writes to disk, so changing any of them orphans values
     * that are already saved.
     */
    private val IS_VISIBLE_BALANCE = booleanPreferencesKey("isVisibleBalanceWidget")
    private val ITEM_FIRST = stringPreferencesKey("widgetItemFirst")
    private val ITEM_SECOND = stringPreferencesKey("widgetItemTwo")
    private val ITEM_THIRD = stringPreferencesKey("widgetItemThree")
    private val ITEM_FOURTH = stringPreferencesKey("widgetItemFour")

    /**
     * Emits false until a value has been stored.
     */
    override val isVisibleBalanceWidget: Flow<Boolean> = dataStore.data.map { it[IS_VISIBLE_BALANCE] ?: false }
    override var widgetItemFirst: Flow<Any?> =
        getWidgetItem(dataStore, ITEM_FIRST)
    override var widgetItemTwo: Flow<Any?> = getWidgetItem(dataStore, ITEM_SECOND)
    override var widgetItemThree: Flow<Any?> = getWidgetItem(dataStore, ITEM_THIRD)
    override var widgetItemFour: Flow<Any?> = getWidgetItem(dataStore, ITEM_FOURTH)


    /**
     * Decodes again on every DataStore emission, and an absent, blank or undecodable slot yields
     * null. For example, "favorite{...}" has its prefix removed and the rest decoded as
     * Favourites, while "{...}" is decoded as ServiceMerchant.
     */
    private fun getWidgetItem(
        dataStore: DataStore<Preferences>,
        key: Preferences.Key<String>
    ): Flow<Any?> = dataStore.data.map { preferences ->
        var merchant: Any? = null
        try {
            val merchantString = preferences[key]
            if (!merchantString.isNullOrBlank()) {
                merchant = if (merchantString.startsWith(favoriteKey)) {
                    gson.fromJson(merchantString.removePrefix(favoriteKey), Favourites::class.java)
                } else {
                    gson.fromJson(merchantString, ServiceMerchant::class.java)
                }
            }
        } catch (e: Exception) {
        }
        merchant
    }

    private suspend fun setWidgetItem(
        dataStore: DataStore<Preferences>,
        key: Preferences.Key<String>,
       item: Any?
    ) = dataStore.edit {
        // Any other type, including null, and any serialization failure stores an empty string,
        // which getWidgetItem reads back as null.
        var value = ""
        try {
            value = when (item) {
                is ServiceMerchant -> gson.toJson(item)
                is Favourites -> favoriteKey + gson.toJson(item)
                else -> ""
            }
        } catch (e: Exception) {
        }
        // The write happens inside the edit transaction, so the new value replaces the old one in
        // a single update.
        it[key] = value
    }

    override suspend fun setFirstItem(item: Any?) {
        setWidgetItem(dataStore,ITEM_FIRST,item)
    }

    override suspend fun setFourItem(item: Any?) {
        setWidgetItem(dataStore,ITEM_FOURTH,item)
    }

    override suspend fun setIsVisibleBalanceWidget(isVisible: Boolean) {
        dataStore.edit { it[IS_VISIBLE_BALANCE] = isVisible }
    }

    override suspend fun setThreeItem(item: Any?) {
        setWidgetItem(dataStore,ITEM_THIRD,item)
    }

    override suspend fun setTwoItem(item: Any?) {
        setWidgetItem(dataStore,ITEM_SECOND,item)
    }
}
