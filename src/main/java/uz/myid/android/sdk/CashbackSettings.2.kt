/*
 * Stores cashback display flags, highlight strings, cashback amounts, a pinned web-view service
 * URL and a JSON-encoded DTO in a Preferences DataStore, and exposes some of them as flows. Each
 * setter runs one dataStore.edit transaction that writes or removes a single key from the
 * companion object. Each read flow wraps dataStore.data, and its collector maps every Preferences
 * snapshot to one value, using a default when the key is absent. Writers and readers share the
 * companion keys, so changing a key's name string leaves any value saved under the old name
 * unreachable.
 */
package uz.myid.android.sdk

import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import com.google.gson.Gson

/**
 * The same Gson instance serializes in setYandexData and deserializes in YandexDataFlow, so any
 * configuration it carries applies to both directions of the stored JSON.
 */
class CashbackSettings(private val dataStore: DataStore<Preferences>, private val gson: Gson) : CashbackSettingsStore {

    override suspend fun setPaymentBigCashback(isShown: Boolean) {
        dataStore.edit {
            it[bigCashbackPaymentKey] = isShown
        }
    }

    override suspend fun setIndoorBigCashback(isShown: Boolean) {
        dataStore.edit {
            it[bigCashbackIndoorKey] = isShown
        }
    }

    override suspend fun setPaymentBigCashbackHighlight(highlight: String) {
        dataStore.edit {
            it[bigCashbackPaymentHighlightKey] = highlight
        }
    }

    override suspend fun setIndoorBigCashbackHighlight(highlight: String) {
        dataStore.edit {
            it[bigCashbackIndoorHighlightKey] = highlight
        }
    }

    override suspend fun setCurrentMonthCashbackAmount(amount: String) {
        dataStore.edit {
            it[currentMonthCashbackAmountKey] = amount
        }
    }

    override suspend fun setTotalCashbackAmount(amount: String) {
        dataStore.edit {
            it[totalCashbackAmountKey] = amount
        }
    }

    /**
     * A null argument removes the key instead of writing a JSON null. Readers then see the key as
     * absent, fall back to the empty string, and emit null. A non-null DTO is stored as the JSON
     * string Gson produces.
     */
    override suspend fun setYandexData(plus: YandexPlusDto?) {
        dataStore.edit {
            if (plus == null) {
                it.remove(yandexDataKey)
            } else {
                it[yandexDataKey] = gson.toJson(plus)
            }
        }
    }

    override suspend fun setPinnedWebViewServiceUrl(serviceUrl: String) {
        dataStore.edit {
            it[pinnedWebViewServiceUrlKey] = serviceUrl
        }
    }

    /**
     * The two booleanPreferencesKey entries back the show flags, and the rest are strings. Most
     * names share the big_cashback_ prefix, while pinnedWebViewServiceUrl and yandexData are
     * stored without it.
     */
    companion object {
        private val bigCashbackPaymentKey = booleanPreferencesKey("big_cashback_paymentBigCashback")
        private val bigCashbackIndoorKey = booleanPreferencesKey("big_cashback_indoorBigCashback")
        private val bigCashbackPaymentHighlightKey = stringPreferencesKey("big_cashback_paymentBigCashbackHighlight")
        private val bigCashbackIndoorHighlightKey = stringPreferencesKey("big_cashback_indoorBigCashbackHighlight")
        private val currentMonthCashbackAmountKey = stringPreferencesKey("big_cashback_currentMonthCashbackAmount")
        private val totalCashbackAmountKey = stringPreferencesKey("big_cashback_totalCashbackAmount")
        private val pinnedWebViewServiceUrlKey = stringPreferencesKey("pinnedWebViewServiceUrl")
        private val yandexDataKey = stringPreferencesKey("yandexData")
    }

    /**
     * Each call returns the same cold flow object. Every new collection subscribes to
     * dataStore.data afresh, so it receives the current value first and then one value per later
     * snapshot. Nothing filters repeats, so editing an unrelated key can re-emit an unchanged
     * value.
     */
    override fun observePinnedWebViewServiceUrl(): Flow<String> = pinnedWebViewServiceFlow

    override fun observeYandexData(): Flow<YandexPlusDto?> = yandexDataFlow

    override fun observeTotalCashbackAmount(): Flow<String> = totalCashbackFlow

    override fun observeCurrentMonthCashbackAmount(): Flow<String> = currentMonthCashbackFlow

    /**
     * These wrappers are built during construction but read nothing until collected. They can sit
     * after the observe methods because those methods run only after initialization has completed.
     */
    private val paymentBigCashbackFlow = PaymentBigCashbackFlow(dataStore.data)

    private val indoorBigCashbackFlow = IndoorBigCashbackFlow(dataStore.data)

    private val paymentHighlightFlow = PaymentHighlightFlow(dataStore.data)

    private val indoorHighlightFlow = IndoorHighlightFlow(dataStore.data)

    private val currentMonthCashbackFlow = CurrentMonthCashbackFlow(dataStore.data)

    private val totalCashbackFlow = TotalCashbackFlow(dataStore.data)

    private val pinnedWebViewServiceFlow = PinnedWebViewServiceFlow(dataStore.data)

    private val yandexDataFlow = YandexDataFlow(dataStore.data, gson)

    /**
     * Each nested flow below has the same shape. collect subscribes a per-key collector to the
     * upstream Preferences flow. That collector's emit reads one key and forwards the result, and
     * the upstream waits until the downstream collector returns.
     */
    class PaymentBigCashbackFlow(private val flow: Flow<Preferences>) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect(PaymentBigCashbackCollector(collector))
        }

        class PaymentBigCashbackCollector(private val flowCollector: FlowCollector<Boolean>) : FlowCollector<Preferences> {

            override suspend fun emit(value: Preferences) {
                // An absent key counts as false, so the flag reads as not shown until
                // setPaymentBigCashback writes it.
                val isShown = value[bigCashbackPaymentKey] ?: false
                flowCollector.emit(isShown)
            }
        }
    }

    class IndoorBigCashbackFlow(private val flow: Flow<Preferences>) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect(IndoorBigCashbackCollector(collector))
        }

        class IndoorBigCashbackCollector(private val flowCollector: FlowCollector<Boolean>) : FlowCollector<Preferences> {

            override suspend fun emit(value: Preferences) {
                // This default matches the payment flag: false when the key was never written.
                val status = value[bigCashbackIndoorKey] ?: false
                flowCollector.emit(status)
            }
        }
    }

    class PaymentHighlightFlow(private val flow: Flow<Preferences>) : Flow<String> {

        override suspend fun collect(collector: FlowCollector<String>) {
            flow.collect(PaymentHighlightCollector(collector))
        }

        class PaymentHighlightCollector(private val flowCollector: FlowCollector<String>) : FlowCollector<Preferences> {

            override suspend fun emit(value: Preferences) {
                // Unlike the indoor highlight, an unset payment highlight defaults to "%" rather
                // than an empty string. On a fresh store this flow emits "%".
                val paymentHighlight = value[bigCashbackPaymentHighlightKey] ?: "%"
                flowCollector.emit(paymentHighlight)
            }
        }
    }

    class IndoorHighlightFlow(private val flow: Flow<Preferences>) : Flow<String> {

        override suspend fun collect(collector: FlowCollector<String>) {
            flow.collect(IndoorHighlightCollector(collector))
        }

        class IndoorHighlightCollector(private val flowCollector: FlowCollector<String>) : FlowCollector<Preferences> {

            override suspend fun emit(value: Preferences) {
                // With no stored value, the indoor highlight is emitted as an empty string.
                val indoorHighlight = value[bigCashbackIndoorHighlightKey] ?: ""
                flowCollector.emit(indoorHighlight)
            }
        }
    }

    class CurrentMonthCashbackFlow(private val flow: Flow<Preferences>) : Flow<String> {

        override suspend fun collect(collector: FlowCollector<String>) {
            flow.collect(CurrentMonthCashbackCollector(collector))
        }

        class CurrentMonthCashbackCollector(private val flowCollector: FlowCollector<String>) : FlowCollector<Preferences> {

            override suspend fun emit(value: Preferences) {
                // Amounts stay as strings and are not parsed here. If nothing is stored the flow
                // emits "0", and otherwise it passes through whatever text
                // setCurrentMonthCashbackAmount saved.
                val currentMonthCashbackAmount = value[currentMonthCashbackAmountKey] ?: "0"
                flowCollector.emit(currentMonthCashbackAmount)
            }
        }
    }

    class TotalCashbackFlow(private val flow: Flow<Preferences>) : Flow<String> {

        override suspend fun collect(collector: FlowCollector<String>) {
            flow.collect(TotalCashbackCollector(collector))
        }

        class TotalCashbackCollector(private val flowCollector: FlowCollector<String>) : FlowCollector<Preferences> {

            override suspend fun emit(value: Preferences) {
                // Same rule as the monthly amount: "0" until setTotalCashbackAmount has stored
                // something, and the raw stored text afterwards.
                val totalCashbackAmount = value[totalCashbackAmountKey] ?: "0"
                flowCollector.emit(totalCashbackAmount)
            }
        }
    }

    class PinnedWebViewServiceFlow(private val flow: Flow<Preferences>) : Flow<String> {

        override suspend fun collect(collector: FlowCollector<String>) {
            flow.collect(PinnedWebViewServiceCollector(collector))
        }

        class PinnedWebViewServiceCollector(private val flowCollector: FlowCollector<String>) : FlowCollector<Preferences> {

            override suspend fun emit(value: Preferences) {
                // An empty string stands for "no service pinned" until setPinnedWebViewServiceUrl
                // writes a URL.
                val serviceUrl = value[pinnedWebViewServiceUrlKey] ?: ""
                flowCollector.emit(serviceUrl)
            }
        }
    }

    /**
     * The collector is an inner class so that it can reach this flow's gson for decoding.
     */
    class YandexDataFlow(private val flow: Flow<Preferences>, private val gson: Gson) : Flow<YandexPlusDto?> {

        override suspend fun collect(collector: FlowCollector<YandexPlusDto?>) {
            flow.collect(YandexDataCollector(collector))
        }

        inner class YandexDataCollector(private val flowCollector: FlowCollector<YandexPlusDto?>) : FlowCollector<Preferences> {

            // The stored JSON is decoded only when present; an empty value yields null.
            override suspend fun emit(value: Preferences) {
                val data: String = value[yandexDataKey] ?: ""
                // If the stored text is malformed JSON, fromJson throws, and the exception ends
                // the collection for the downstream collector.
                val yandexPlus = if (data.isNotEmpty()) gson.fromJson(data, YandexPlusDto::class.java) else null
                flowCollector.emit(yandexPlus)
            }
        }
    }
}
