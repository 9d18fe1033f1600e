package uz.click.evo.data.local.pref.legacy

import java.math.BigDecimal
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import uz.click.evo.data.local.pref.datastore.SettingsDataStore

// Legacy settings storage backed by the data store. Each setter hands its value to the
// data store and blocks until that write finishes.
@Singleton
class SettingsStorageLegacyImpl @Inject constructor(
    private val dataStoreImpl: SettingsDataStore,
) : SettingsStorageLegacy {

    /**
     * Every getter blocks the calling thread until the flow emits, and reads only that first
     * snapshot. Two separate property reads may therefore see different snapshots.
     */
    override var lastSumExpenses: BigDecimal
        get() = runBlocking { dataStoreImpl.settingsDataFlow.first().lastSumExpenses }
        set(value) {
            runBlocking { dataStoreImpl.setLastSumExpenses(value) }
        }

    override var lastUpdateBalanceTime: Long
        get() = runBlocking { dataStoreImpl.settingsDataFlow.first().lastUpdateBalanceTime }
        set(value) {
            runBlocking { dataStoreImpl.setLastUpdateBalanceTime(value) }
        }

    override var lockBackground: Boolean
        get() = runBlocking { dataStoreImpl.settingsDataFlow.first().lockBackground }
        set(value) {
            runBlocking { dataStoreImpl.setLockBackground(value) }
        }

    override var isMainTipsAlreadyShowed: Boolean
        get() = runBlocking { dataStoreImpl.settingsDataFlow.first().isMainTipsAlreadyShowed }
        set(value) {
            runBlocking { dataStoreImpl.setIsMainTipsAlreadyShowed(value) }
        }

    /**
     * Unlike the other getters, which use first() and throw NoSuchElementException if the flow
     * completes empty, this one falls back to false.
     */
    override var isMenuServiceInfoBannerClosed: Boolean
        get() =
            runBlocking { dataStoreImpl.settingsDataFlow.firstOrNull()?.isMenuServiceInfoBannerClosed }
                ?: false
        set(value) {
            runBlocking { dataStoreImpl.setIsMenuServiceInfoBannerClosed(value) }
        }

    override var isMySelfActive: Boolean
        get() = runBlocking { dataStoreImpl.settingsDataFlow.first().isMySelfActive }
        set(value) {
            runBlocking { dataStoreImpl.setIsMySelfActive(value) }
        }

    override var isNearbyAvailable: Boolean
        get() = runBlocking { dataStoreImpl.settingsDataFlow.first().isNearbyAvailable }
        set(value) {
            runBlocking { dataStoreImpl.setIsNearbyAvailable(value) }
        }

    override var notInterestedWear: Boolean
        get() = runBlocking { dataStoreImpl.settingsDataFlow.first().notInterestedWear }
        set(value) {
            runBlocking { dataStoreImpl.setNotInterestedWear(value) }
        }

    override var offlineDatasVersion: Int
        get() = runBlocking { dataStoreImpl.settingsDataFlow.first().offlineDatasVersion }
        set(value) {
            runBlocking { dataStoreImpl.setOfflineDatasVersion(value) }
        }

    /**
     * An increment such as openAppCount++ is one blocking read followed by one blocking write, not
     * a single atomic update. Concurrent increments can overwrite each other.
     */
    override var openAppCount: Int
        get() = runBlocking { dataStoreImpl.settingsDataFlow.first().openAppCount }
        set(value) {
            runBlocking { dataStoreImpl.setOpenAppCount(value) }
        }

    /**
     * The getter returns the snapshot's lastLogin field, while the setter goes through
     * setPhoneNumber.
     */
    override var phoneNumber: String
        get() = runBlocking { dataStoreImpl.settingsDataFlow.first().lastLogin }
        set(value) {
            runBlocking { dataStoreImpl.setPhoneNumber(value) }
        }

    override var registrationToken: String?
        get() = runBlocking { dataStoreImpl.settingsDataFlow.first().registrationToken }
        set(value) {
            runBlocking { dataStoreImpl.setRegistrationToken(value) }
        }

    override var sessionKey: String?
        get() = runBlocking { dataStoreImpl.settingsDataFlow.first().sessionKey }
        set(value) {
            runBlocking { dataStoreImpl.setSessionKey(value) }
        }
}
