package uz.click.evo.data.local.pref.legacy

import java.math.BigDecimal
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import uz.click.evo.data.local.pref.datastore.SettingsDataStore

// Legacy synchronous settings facade: every property blocks on the data store to read or write its value.
class SettingsStorageLegacyImpl(private val dataStoreImpl: SettingsDataStore) : SettingsStorageLegacy {

    /**
     * Each getter blocks the calling thread until the flow emits once. It takes only that first
     * value and falls back to the default (false here) if the flow completes without emitting.
     * Each setter returns only after the store write finishes.
     */
    override var isShakeActionEnabled: Boolean
        get() = runBlocking { dataStoreImpl.getIsShakeActionEnabled().firstOrNull() } ?: false
        set(value) = runBlocking { dataStoreImpl.setIsShakeActionEnabled(value) }

    override var shouldTurnOnFingerPrint: Boolean
        get() = runBlocking { dataStoreImpl.getShouldTurnOnFingerPrint().firstOrNull() } ?: false
        set(value) = runBlocking { dataStoreImpl.setShouldTurnOnFingerPrint(value) }

    /**
     * Declared nullable, but orEmpty() means the getter never returns null: a missing topic reads
     * as "". A null passed to the setter goes to the store unchanged.
     */
    override var subscribeTopic: String?
        get() = runBlocking { dataStoreImpl.getSubscribeTopic().firstOrNull() }.orEmpty()
        set(value) = runBlocking { dataStoreImpl.setSubscribeTopic(value) }

    override var successCount: Long
        get() = runBlocking { dataStoreImpl.getSuccessCount().firstOrNull() } ?: 0L
        set(value) = runBlocking { dataStoreImpl.setSuccessCount(value) }

    /**
     * A missing sum reads as BigDecimal.ZERO, so callers can add to it without a null check.
     */
    override var sumValueCards: BigDecimal
        get() = runBlocking { dataStoreImpl.getSumValueCards().firstOrNull() } ?: BigDecimal.ZERO
        set(value) = runBlocking { dataStoreImpl.setSumValueCards(value) }

    /**
     * An unset theme reads as 0.
     */
    override var themeUI: Int
        get() = runBlocking { dataStoreImpl.getThemeUI().firstOrNull() } ?: 0
        set(value) = runBlocking { dataStoreImpl.setThemeUI(value) }

    override var themeUIGold: Boolean
        get() = runBlocking { dataStoreImpl.getThemeUIGold().firstOrNull() } ?: false
        set(value) = runBlocking { dataStoreImpl.setThemeUIGold(value) }

    override var timeDifference: Long
        get() = runBlocking { dataStoreImpl.getTimeDifference().firstOrNull() } ?: 0L
        set(value) = runBlocking { dataStoreImpl.setTimeDifference(value) }

    override var timeRequestedCallbackSupport: Long
        get() = runBlocking { dataStoreImpl.getTimeRequestedCallbackSupport().firstOrNull() } ?: 0L
        set(value) = runBlocking { dataStoreImpl.setTimeRequestedCallbackSupport(value) }

    override var useFingerprint: Boolean
        get() = runBlocking { dataStoreImpl.getUseFingerprint().firstOrNull() } ?: false
        set(value) = runBlocking { dataStoreImpl.setUseFingerprint(value) }

    override var userRegistered: Boolean
        get() = runBlocking { dataStoreImpl.getUserRegistered().firstOrNull() } ?: false
        set(value) = runBlocking { dataStoreImpl.setUserRegistered(value) }

    override var vibrationEnabled: Boolean
        get() = runBlocking { dataStoreImpl.getIsVibrationEnabled().firstOrNull() } ?: false
        set(value) = runBlocking { dataStoreImpl.setVibrationEnabled(value) }

    override var isVisibleBalanceWidget: Boolean
        get() = runBlocking { dataStoreImpl.getIsVisibleBalanceWidget().firstOrNull() } ?: false
        set(value) = runBlocking { dataStoreImpl.setIsVisibleBalanceWidget(value) }

}
