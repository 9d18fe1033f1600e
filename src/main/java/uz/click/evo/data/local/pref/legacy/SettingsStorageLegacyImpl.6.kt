package uz.click.evo.data.local.pref.legacy

import javax.inject.Singleton
import kotlinx.coroutines.runBlocking
import uz.click.evo.data.local.pref.datastore.SettingsDataStore

// Writes the legacy preference values through the data store, blocking until each write completes.
@Singleton
class SettingsStorageLegacyImpl(
    private val dataStoreImpl: SettingsDataStore
) : SettingsStorageLegacy {

    // ----------------------------
    // Setters
    // ----------------------------

    override fun setBiometryCanceledByUser(value: Boolean) = runBlocking { dataStoreImpl.setBiometryCanceledByUser(value) }
    /**
     * Each setter blocks the caller's thread until the data store write returns, so the new value
     * is stored once the setter returns. A nullable value is passed on unchanged, and the data
     * store decides what null means.
     */
    override fun setBiometryClientId(value: String?) = runBlocking { dataStoreImpl.setBiometryClientId(value) }
    /**
     * The set is passed as given, and an empty set is forwarded like any other.
     */
    override fun setFavoriteServices(value: Set<String>) = runBlocking { dataStoreImpl.setFavoriteServices(value) }
    override fun setFcmToken(value: String?) = runBlocking { dataStoreImpl.setFcmToken(value) }
    override fun setUpdateTokenTimestamp(value: Long) = runBlocking { dataStoreImpl.setUpdateTokenTimestamp(value) }
    override fun setFirsTimeOpenChangeThemeDialog(value: Boolean) = runBlocking { dataStoreImpl.setFirsTimeOpenChangeThemeDialog(value) }
    override fun setFirsTimeOpenCreateWallet(value: Boolean) = runBlocking { dataStoreImpl.setFirsTimeOpenCreateWallet(value) }
    override fun setFirsTimeOpenTransfers(value: Boolean) = runBlocking { dataStoreImpl.setFirsTimeOpenTransfers(value) }
    override fun setFirstLaunchUpdatedCards(value: Boolean) = runBlocking { dataStoreImpl.setFirstLaunchUpdatedCards(value) }
    override fun setFirstTimeFastTransfer(value: Boolean) = runBlocking { dataStoreImpl.setFirstTimeFastTransfer(value) }
    /**
     * Forwards to the data store's setIsFraudDialogShowed, so the legacy name differs from the
     * data store name.
     */
    override fun setFraudDialogShowed(value: Boolean) = runBlocking { dataStoreImpl.setIsFraudDialogShowed(value) }
    override fun setHumoPaySelectedCardExternalId(value: String?) =
        runBlocking { dataStoreImpl.setHumoPaySelectedCardExternalId(value) }
    override fun setHumoPayTokensEnd(value: Boolean) = runBlocking { dataStoreImpl.setHumoPayTokensEnd(value) }
    override fun setInAppReviewPromoAvailable(value: Boolean) =
        runBlocking { dataStoreImpl.setInAppReviewPromoAvailable(value) }
    override fun setLanguageSendedToServer(value: Boolean) = runBlocking { dataStoreImpl.setLanguageSendedToServer(value) }

}
