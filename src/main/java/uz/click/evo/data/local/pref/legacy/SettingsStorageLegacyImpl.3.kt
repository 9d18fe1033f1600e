package uz.click.evo.data.local.pref.legacy

import java.math.BigDecimal
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import uz.click.evo.data.local.pref.datastore.SettingsDataStore

// Legacy synchronous settings access: each getter blocks until the data store
// yields its current value.
@Singleton
class SettingsStorageLegacyImpl @Inject constructor(
    private val dataStoreImpl: SettingsDataStore
) : SettingsStorageLegacy {

    // --- Getters ---

    override val phoneNumber: String get() = runBlocking { dataStoreImpl.phoneNumber.first() }

    /**
     * firstOrNull returns null if the flow completes without emitting, matching the nullable type.
     * The first() getters throw NoSuchElementException in that case instead.
     */
    override val sessionKey: String? get() = runBlocking { dataStoreImpl.sessionKey.firstOrNull() }

    override val sumValueCards: BigDecimal get() = runBlocking { dataStoreImpl.sumValueCards.first() }

    override val registrationToken: String? get() = runBlocking { dataStoreImpl.registrationToken.firstOrNull() }

    override val subscribeTopic: String? get() = runBlocking { dataStoreImpl.subscribeTopic.firstOrNull() }

    override val successCount: Long get() = runBlocking { dataStoreImpl.successCount.first() }

    /**
     * Each property read runs runBlocking again, so values are never cached here. Every access
     * blocks the calling thread until the store emits, including when called from the main thread.
     */
    override val openAppCount: Int
        get() = runBlocking { dataStoreImpl.openAppCount.first() }

    override val timeDifference: Long
        get() = runBlocking { dataStoreImpl.timeDifference.first() }

    override val timeRequestedCallbackSupport: Long
        get() = runBlocking { dataStoreImpl.timeRequestedCallbackSupport.first() }

    override val useFingerprint: Boolean
        get() = runBlocking {
            dataStoreImpl.useFingerprint.first()
        }

    override val shouldTurnOnFingerPrint: Boolean
        get() = runBlocking {
            dataStoreImpl.shouldTurnOnFingerPrint.first()
        }

    override val themeUI: Int
        get() = runBlocking {
            dataStoreImpl.themeUI.first()
        }

    override val themeUIGold: Boolean
        get() = runBlocking {
            dataStoreImpl.themeUIGold.first()
        }
}
