/*
 * Bridges MenuButtonsDataStore to blocking property access, waiting on the calling thread for each
 * read and write.
 */
package uz.click.evo.data.local.pref.legacy

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.firstOrNull
import uz.click.evo.data.local.pref.datastore.MenuButtonsDataStore

class MenuButtonsStorageLegacyImpl(
    private val menuButtonsDataStore: MenuButtonsDataStore
) : MenuButtonsStorageLegacy {

    override var clickBusiness: String?
        get() = runBlocking { menuButtonsDataStore.clickBusiness.firstOrNull() }
        set(value) = runBlocking { menuButtonsDataStore.setClickBusiness(value) }
}
