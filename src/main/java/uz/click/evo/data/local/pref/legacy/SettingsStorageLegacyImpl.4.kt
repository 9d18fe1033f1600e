package uz.click.evo.data.local.pref.legacy

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import uz.click.evo.data.local.pref.datastore.SettingsDataStore

// Legacy synchronous view of the settings: each boolean override blocks on the first value
// emitted by the matching data store flow.
class SettingsStorageLegacyImpl(
    @IsDevelopmentVariant private val isDevelopmentVariant: Boolean,
    private val baseUrlStore: BaseUrlStore,
    private val dataStoreImpl: SettingsDataStore
) : SettingsStorageLegacy {

    /**
     * runBlocking parks the calling thread until first() returns, so a slow data store read stalls
     * any caller, the main thread included. If the flow completes without emitting, first() throws
     * NoSuchElementException here.
     */
    override fun isShakeActionEnabled(): Boolean = runBlocking {
        dataStoreImpl.isShakeActionEnabled.first()
    }

    override fun isEnabledRegularPayment(): Boolean = runBlocking {
        dataStoreImpl.isEnabledRegularPayment.first()
    }

    override fun getUserRegistered(): Boolean = runBlocking {
        dataStoreImpl.userRegistered.first()
    }

    override fun isMenuServiceInfoBannerClosed(): Boolean = runBlocking {
        dataStoreImpl.isMenuServiceInfoBannerClosed.first()
    }

    override fun isMainTipsAlreadyShowed(): Boolean = runBlocking {
        dataStoreImpl.isMainTipsAlreadyShowed.first()
    }

    override fun isClickBusinessHintShowed(): Boolean = runBlocking {
        dataStoreImpl.isClickBusinessHintShowed.first()
    }

    override fun isVisibleBalanceWidget(): Boolean = runBlocking {
        dataStoreImpl.isVisibleBalanceWidget.first()
    }

    override fun isMySelfActive(): Boolean = runBlocking {
        dataStoreImpl.isMySelfActive.first()
    }

    override fun isConfirmEachTransferByOtpCode(): Boolean = runBlocking {
        dataStoreImpl.isConfirmEachTransferByOtpCode.first()
    }

    override fun getVibrationEnabled(): Boolean = runBlocking {
        dataStoreImpl.vibrationEnabled.first()
    }

    override fun isNearbyAvailable(): Boolean = runBlocking {
        dataStoreImpl.isNearbyAvailable.first()
    }

    override fun isFraudDialogShowed(): Boolean = runBlocking {
        dataStoreImpl.isFraudDialogShowed.first()
    }

    /**
     * Each call reads one fresh emission and keeps no subscription, so a later change to the flag
     * is seen only on the next call.
     */
    override fun isDeviceRooted(): Boolean = runBlocking {
        dataStoreImpl.isDeviceRooted.first()
    }

}
