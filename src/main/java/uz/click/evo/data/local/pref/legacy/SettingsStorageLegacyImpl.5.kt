package uz.click.evo.data.local.pref.legacy

import kotlinx.coroutines.runBlocking
import uz.click.evo.data.local.pref.datastore.SettingsDataStore

// Setters that write individual legacy settings values through the data store, blocking until
// each write completes.
internal class SettingsStorageLegacyImpl(
    private val dataStoreImpl: SettingsDataStore
) : SettingsStorageLegacy {

    /**
     * runBlocking holds the calling thread until the write finishes, so a read right after sees
     * the new value. Calling it on the main thread blocks the UI for that time.
     */
    override fun setDeveloperMode(value: Boolean) {
        runBlocking { dataStoreImpl.setDeveloperMode(value) }
    }

    override fun setDeviceId(value: String) {
        runBlocking { dataStoreImpl.setDeviceId(value) }
    }

    override fun setDeviceRooted(value: Boolean) {
        runBlocking { dataStoreImpl.setIsDeviceRooted(value) }
    }

    override fun setEnabledRegularPayment(value: Boolean) {
        runBlocking { dataStoreImpl.setIsEnabledRegularPayment(value) }
    }

    override fun setEnableFastTransfer(value: Boolean) {
        runBlocking { dataStoreImpl.setEnableFastTransfer(value) }
    }

    /**
     * Null is passed through unchanged. How it is stored is left to the data store.
     */
    override fun setCryptedPinHash(value: String?) {
        runBlocking { dataStoreImpl.setCryptedPinHash(value) }
    }

    override fun setCurrentShakeAction(value: String?) {
        runBlocking { dataStoreImpl.setCurrentShakeAction(value) }
    }

    override fun setAuthToken(value: String?) {
        runBlocking { dataStoreImpl.setAuthToken(value) }
    }

    override fun setClickPassToken(value: String?) {
        runBlocking {
            dataStoreImpl.setClickPassToken(value)
        }
    }

    override fun setConfirmEachTransferByOtpCode(value: Boolean) {
        runBlocking { dataStoreImpl.setIsConfirmEachTransferByOtpCode(value) }
    }

    override fun setClickBusinessHintShowed(value: Boolean) {
        runBlocking { dataStoreImpl.setIsClickBusinessHintShowed(value) }
    }

    override fun setCardBalancesDisabled(value: Boolean) {
        // Disabled card balances are written through the card-balance-not-responding setter, so
        // both names refer to one stored flag.
        runBlocking { dataStoreImpl.setCardBalanceNotResponding(value) }
    }

    override fun setAskNotificationPermissionAvailable(value: Boolean) {
        runBlocking {
            dataStoreImpl.setAskNotificationPermissionAvailable(value)
        }
    }
}
