/*
 * Keeps cashback flags, highlight texts, cashback amounts, a pinned web-view URL and a
 * JSON-encoded YandexPlusDto in one Preferences DataStore. Every read property maps the whole
 * preferences snapshot to a single key, with a fixed default when the key is absent. Every write
 * is a suspending edit of one key. Since all the flows share dataStore.data, a write to any key
 * makes every flow emit again, even flows whose own value is unchanged.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import uz.click.evo.data.local.dto.YandexPlusDto

// Preference keys; the cashback ones share a common prefix
private object ServiceDataStoreKeys {
    /**
     * Keys are built by concatenation, e.g. "big_cashback_" + "paymentBigCashback" gives
     * "big_cashback_paymentBigCashback". Changing the prefix or a name leaves values already
     * stored under the old name unread, so reads fall back to their defaults.
     */
    val PREFIX = "big_cashback_"

    val PAYMENT_BIG_CASHBACK_KEY = booleanPreferencesKey(PREFIX + "paymentBigCashback")
    val INDOOR_BIG_CASHBACK_KEY = booleanPreferencesKey(PREFIX + "indoorBigCashback")
    val PAYMENT_BIG_CASHBACK_HIGHLIGHT_KEY = stringPreferencesKey(PREFIX + "paymentBigCashbackHighlight")
    val INDOOR_BIG_CASHBACK_HIGHLIGHT_KEY = stringPreferencesKey(PREFIX + "indoorBigCashbackHighlight")
    val CURRENT_MONTH_CASHBACK_AMOUNT_KEY = stringPreferencesKey(PREFIX + "currentMonthCashbackAmount")
    val TOTAL_CASHBACK_AMOUNT_KEY = stringPreferencesKey(PREFIX + "totalCashbackAmount")
    /**
     * These two keys carry no prefix, so they are stored as plain "pinnedWebViewServiceUrl" and
     * "yandexData".
     */
    val PINNED_WEBVIEW_SERVICE_URL_KEY = stringPreferencesKey("pinnedWebViewServiceUrl")
    val YANDEX_DATA_KEY = stringPreferencesKey("yandexData")
}

/**
 * Every property and setter here is an override, so the contract lives in ServiceDataStore.
 */
class ServiceDataStoreImpl(
    private val dataStore: DataStore<Preferences>,
    private val gson: Gson
) : ServiceDataStore {

    // READ
    override val paymentBigCashback: Flow<Boolean> =
        dataStore.data.map { prefs -> prefs[ServiceDataStoreKeys.PAYMENT_BIG_CASHBACK_KEY] ?: false }

    override val indoorBigCashback: Flow<Boolean> =
        dataStore.data.map { prefs -> prefs[ServiceDataStoreKeys.INDOOR_BIG_CASHBACK_KEY] ?: false }

    /**
     * The defaults differ: a missing payment highlight reads as "%", while a missing indoor
     * highlight reads as "".
     */
    override val paymentBigCashbackHighlight: Flow<String> =
        dataStore.data.map { prefs -> prefs[ServiceDataStoreKeys.PAYMENT_BIG_CASHBACK_HIGHLIGHT_KEY] ?: "%" }

    override val indoorBigCashbackHighlight: Flow<String> =
        dataStore.data.map { prefs -> prefs[ServiceDataStoreKeys.INDOOR_BIG_CASHBACK_HIGHLIGHT_KEY] ?: "" }

    /**
     * Amounts are stored and returned as strings, and no parsing happens here, so a missing amount
     * yields the text "0".
     */
    override val currentMonthCashbackAmount: Flow<String> =
        dataStore.data.map { prefs -> prefs[ServiceDataStoreKeys.CURRENT_MONTH_CASHBACK_AMOUNT_KEY] ?: "0" }

    override val totalCashbackAmount: Flow<String> =
        dataStore.data.map { prefs -> prefs[ServiceDataStoreKeys.TOTAL_CASHBACK_AMOUNT_KEY] ?: "0" }

    override val pinnedWebViewServiceUrl: Flow<String> =
        dataStore.data.map { prefs -> prefs[ServiceDataStoreKeys.PINNED_WEBVIEW_SERVICE_URL_KEY] ?: "" }

    override val yandexData: Flow<YandexPlusDto?> =
        dataStore.data.map { prefs ->
            val json = prefs[ServiceDataStoreKeys.YANDEX_DATA_KEY].orEmpty()
            // Because of orEmpty, a missing key and a stored empty string both produce null.
            // Malformed JSON makes Gson throw inside map, and that error ends the collecting flow.
            if (json.isEmpty()) null else gson.fromJson(json, YandexPlusDto::class.java)
        }

    // WRITE
    override suspend fun setCurrentMonthCashbackAmount(value: String) {
        // edit applies the change as one atomic read-modify-write and suspends until it is
        // written, after which the read flows emit the new snapshot.
        dataStore.edit { prefs -> prefs[ServiceDataStoreKeys.CURRENT_MONTH_CASHBACK_AMOUNT_KEY] = value }
    }

    override suspend fun setIndoorBigCashback(value: Boolean) {
        dataStore.edit { prefs -> prefs[ServiceDataStoreKeys.INDOOR_BIG_CASHBACK_KEY] = value }
    }

    override suspend fun setIndoorBigCashbackHighlight(value: String) {
        dataStore.edit { prefs -> prefs[ServiceDataStoreKeys.INDOOR_BIG_CASHBACK_HIGHLIGHT_KEY] = value }
    }

    override suspend fun setPaymentBigCashback(value: Boolean) {
        dataStore.edit { prefs -> prefs[ServiceDataStoreKeys.PAYMENT_BIG_CASHBACK_KEY] = value }
    }

    override suspend fun setPaymentBigCashbackHighlight(value: String) {
        dataStore.edit { prefs -> prefs[ServiceDataStoreKeys.PAYMENT_BIG_CASHBACK_HIGHLIGHT_KEY] = value }
    }

    override suspend fun setPinnedWebViewServiceUrl(value: String) {
        dataStore.edit { prefs -> prefs[ServiceDataStoreKeys.PINNED_WEBVIEW_SERVICE_URL_KEY] = value }
    }

    override suspend fun setTotalCashbackAmount(value: String) {
        dataStore.edit { prefs -> prefs[ServiceDataStoreKeys.TOTAL_CASHBACK_AMOUNT_KEY] = value }
    }

    override suspend fun setYandexData(value: YandexPlusDto?) {
        dataStore.edit { prefs ->
            if (value == null) {
                // Null removes the key instead of storing text, so yandexData then reads null. A
                // non-null value round-trips through toJson here and fromJson above.
                prefs.remove(ServiceDataStoreKeys.YANDEX_DATA_KEY)
            } else {
                prefs[ServiceDataStoreKeys.YANDEX_DATA_KEY] = gson.toJson(value)
            }
        }
    }
}
