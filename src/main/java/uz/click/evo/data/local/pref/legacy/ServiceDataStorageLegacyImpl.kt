/*
 * Exposes the stored cashback amounts, Yandex Plus data, pinned web view URL and big-cashback
 * flags as plain synchronous properties by blocking the calling thread on the coroutine-based
 * ServiceDataStore for every read and write.
 */
package uz.click.evo.data.local.pref.legacy

import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import uz.click.evo.data.local.dto.YandexPlusDto
import uz.click.evo.data.local.pref.datastore.ServiceDataStore

/**
 * Holds no cached copies, so each property access goes back to the store.
 */
@Singleton
class ServiceDataStorageLegacyImpl(
    private val serviceDataStore: ServiceDataStore
) : ServiceDataStorageLegacy {

    /**
     * The getter blocks until the flow emits its first value, so a call from the main thread waits
     * for the store read.
     */
    override var currentMonthCashbackAmount: String
        get() = runBlocking { serviceDataStore.currentMonthCashbackAmount.first() }
        set(value) = runBlocking { serviceDataStore.setCurrentMonthCashbackAmount(value) }

    override var totalCashbackAmount: String
        get() = runBlocking { serviceDataStore.totalCashbackAmount.first() }
        set(value) = runBlocking { serviceDataStore.setTotalCashbackAmount(value) }

    /**
     * firstOrNull returns null if the flow completes without emitting, where first() would throw
     * NoSuchElementException.
     */
    override var yandexData: YandexPlusDto?
        get() = runBlocking { serviceDataStore.yandexData.firstOrNull() }
        set(value) = runBlocking { serviceDataStore.setYandexData(value) }

    override var pinnedWebViewServiceUrl: String
        get() = runBlocking { serviceDataStore.pinnedWebViewServiceUrl.first() }
        set(value) = runBlocking { serviceDataStore.setPinnedWebViewServiceUrl(value) }

    override var indoorBigCashback: Boolean
        get() = runBlocking { serviceDataStore.indoorBigCashback.first() }
        set(value) = runBlocking { serviceDataStore.setIndoorBigCashback(value) }

    override var indoorBigCashbackHighlight: String
        get() = runBlocking { serviceDataStore.indoorBigCashbackHighlight.first() }
        set(value) = runBlocking { serviceDataStore.setIndoorBigCashbackHighlight(value) }

    /**
     * Each setter returns only after the store's suspending setter has returned.
     */
    override var paymentBigCashback: Boolean
        get() = runBlocking { serviceDataStore.paymentBigCashback.first() }
        set(value) = runBlocking { serviceDataStore.setPaymentBigCashback(value) }

    override var paymentBigCashbackHighlight: String
        get() = runBlocking { serviceDataStore.paymentBigCashbackHighlight.first() }
        set(value) = runBlocking { serviceDataStore.setPaymentBigCashbackHighlight(value) }
}
