/*
 * Implements ConfigsStorageLegacy by forwarding each call to ConfigsDataStore inside runBlocking,
 * so every call blocks its caller until the store finishes.
 */
package uz.click.evo.data.local.pref.legacy

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import uz.click.evo.data.local.pref.datastore.ConfigsDataStore

class ConfigsStorageLegacyImpl(
    private val configsDataStore: ConfigsDataStore
) : ConfigsStorageLegacy {

    override fun updatedCategoryForThisSession() {
        runBlocking { configsDataStore.updatedCategoryForThisSession() }
    }

    override fun updatedIndoorForThisSession() {
        runBlocking { configsDataStore.updatedIndoorForThisSession() }
    }

    /**
     * Reads only the first value the store's Flow emits, then stops collecting.
     */
    override fun shouldUpdateIndoorForThisSession(): Boolean =
        runBlocking { configsDataStore.shouldUpdateIndoorForThisSession().first() }

    override fun clearUpdateIndoorSession() {
        runBlocking { configsDataStore.clearUpdateIndoorSession() }
    }
}
