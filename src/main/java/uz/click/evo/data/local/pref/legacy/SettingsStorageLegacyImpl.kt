package uz.click.evo.data.local.pref.legacy

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import uz.click.evo.data.local.pref.datastore.SettingsDataStore

// Clears all stored settings and reads the settings values from the data store,
// blocking until each value is available.
class SettingsStorageLegacyImpl(private val dataStoreImpl: SettingsDataStore) :
    SettingsStorageLegacy {

    /**
     * Blocks the calling thread and returns only after the data store's clearAll has completed.
     */
    override fun clearAll() {
        runBlocking {
            dataStoreImpl.clearAll()
        }
    }

    /**
     * Every getter here blocks its calling thread until the flow emits, so a read on the main
     * thread stalls it for that time.
     */
    override val askNotificationPermissionAvailable: Boolean
        get() = runBlocking {
            // first() throws NoSuchElementException if the flow completes without emitting.
            dataStoreImpl.askNotificationPermissionAvailable.first()
        }

    override val authToken: String?
        get() = runBlocking {
            // firstOrNull() gives null both for an emitted null and for a flow that completes
            // empty.
            dataStoreImpl.authToken.firstOrNull()
        }

    override val cardBalancesDisabled: Boolean
        get() = runBlocking {
            dataStoreImpl.cardsBalanceNotResponding.first()
        }

    override val clickPassToken: String?
        get() = runBlocking {
            dataStoreImpl.clickPassToken.firstOrNull()
        }

    override val cryptedPinHash: String?
        get() = runBlocking {
            dataStoreImpl.cryptedPinHash.firstOrNull()
        }

    override val currentShakeAction: String?
        get() = runBlocking {
            dataStoreImpl.currentShakeAction.firstOrNull()
        }

    override val developerMode: Boolean
        get() = runBlocking {
            dataStoreImpl.developerMode.first()
        }

    override val deviceId: String
        get() = runBlocking {
            dataStoreImpl.deviceId.first()
        }

    override val enableFastTransfer: Boolean
        get() = runBlocking {
            dataStoreImpl.enableFastTransfer.first()
        }

    override val favoriteServices: Set<String>
        get() = runBlocking {
            dataStoreImpl.favoriteServices.first()
        }

    override val fcmToken: String?
        get() = runBlocking {
            dataStoreImpl.fcmToken.first()
        }

    override val firsTimeOpenChangeThemeDialog: Boolean
        get() = runBlocking {
            dataStoreImpl.firsTimeOpenChangeThemeDialog.first()
        }
}
