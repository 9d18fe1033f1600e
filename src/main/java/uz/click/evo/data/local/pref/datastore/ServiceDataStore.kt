/*
 * Declares cached service state as pairs of a Flow to observe and a suspend setter to write:
 * Yandex Plus data, cashback flags with their highlight texts, cashback amounts held as strings,
 * and a pinned web service URL.
 */
package uz.click.evo.data.local.pref.datastore

import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.local.dto.YandexPlusDto

/**
 * Only setYandexData can write null here; the other setters take non-null values.
 */
interface ServiceDataStore {
    // Yandex Plus
    val yandexData: Flow<YandexPlusDto?>
    suspend fun setYandexData(value: YandexPlusDto?)

    // Cashbacks
    val paymentBigCashback: Flow<Boolean>
    suspend fun setPaymentBigCashback(value: Boolean)

    val paymentBigCashbackHighlight: Flow<String>
    suspend fun setPaymentBigCashbackHighlight(value: String)

    val indoorBigCashback: Flow<Boolean>
    suspend fun setIndoorBigCashback(value: Boolean)

    val indoorBigCashbackHighlight: Flow<String>
    suspend fun setIndoorBigCashbackHighlight(value: String)

    val totalCashbackAmount: Flow<String>
    suspend fun setTotalCashbackAmount(value: String)

    val currentMonthCashbackAmount: Flow<String>
    suspend fun setCurrentMonthCashbackAmount(value: String)

    // Pinned web service
    val pinnedWebViewServiceUrl: Flow<String>
    suspend fun setPinnedWebViewServiceUrl(value: String)
}
