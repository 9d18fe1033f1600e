/*
 * Persists monitoring settings (an enabled flag, an amount and an item-show hash) in a
 * preference-backed data store and exposes them as flows. Writes go through
 * dataStore.applyPreference with one key each. Reads wrap dataStore.data in small collector
 * adapters that pull a single key out of each EntityQuery and substitute a default when it is
 * missing. monitoringFlow joins the stored item-show value with the current setting from
 * PreferenceStore3. For a non-null setting, refreshItemShow stores that setting's MD5 hex, so the
 * stored value and the setting's hash then match until the setting changes.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

import java.math.BigDecimal
import kotlinx.coroutines.runBlocking

class MonitoringRepositoryImpl(
    private val dataStore: PagedDataSource,
    private val preferences: PreferenceStore3
) : MonitoringRepository {

    /**
     * Typed views of the raw store stream, built once per repository instance.
     */
    private val enabledFlow: SuspendCollector<Boolean> =
        EnabledFlow(dataStore.data)
    private val amountDecimalFlow: SuspendCollector<BigDecimal> =
        AmountDecimalFlow(dataStore.data)

    // Emits true while the stored item-show value differs from the hash of the current setting
    override fun monitoringFlow(): SuspendCollector<Boolean> {
        return combineTwo(preferences.observeSetting97(), ItemShowFlow(dataStore.data)) { p1, p2 ->
            val hash = p1?.let { StringUtils.md5Hex(it) }
            return@combineTwo p2 != hash
        }
    }

    override suspend fun setAmount(amount: BigDecimal) {
        dataStore.applyPreference {
            // toPlainString avoids exponent notation, so 1E+3 is stored as "1000", which
            // AmountDecimalCollector parses back.
            setPrefValue(amountKey, amount.toPlainString())
        }
    }

    override suspend fun refreshItemShow() {
        // Takes only the current setting value and then writes its hash; a null setting stores an
        // empty string.
        val value = preferences.observeSetting97().first()
        val hash = value?.let { StringUtils.md5Hex(it) }.orEmpty()
        dataStore.applyPreference {
            setPrefValue(itemShowKey, hash)
        }
        return
    }

    override suspend fun setEnabled(enabled: Boolean) {
        dataStore.applyPreference {
            setPrefValue(enabledKey, enabled)
        }
    }

    private class EnabledFlow(
        private val source: SuspendCollector<EntityQuery>
    ) : SuspendCollector<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            return source.collect(EnabledFlowCollector(collector))
        }
    }

    private class EnabledFlowCollector(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<EntityQuery> {
        override suspend fun emit(value: EntityQuery) {
            // A missing key reads as disabled.
            val enabled = value.getValue(enabledKey) ?: false
            collector.emit(enabled)
        }
    }

    private class ItemShowFlow(
        private val source: SuspendCollector<EntityQuery>
    ) : SuspendCollector<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            return source.collect(ItemShowFlowCollector(collector))
        }
    }

    private class ItemShowFlowCollector(
        private val collector: FlowCollector<String>
    ) : FlowCollector<EntityQuery> {
        override suspend fun emit(value: EntityQuery) {
            val itemShow = value.getValue(itemShowKey) ?: "xxx"
            collector.emit(itemShow)
        }
    }

    private class AmountDecimalFlow(
        private val source: SuspendCollector<EntityQuery>
    ) : SuspendCollector<BigDecimal> {
        override suspend fun collect(collector: FlowCollector<BigDecimal>) {
            return source.collect(AmountDecimalCollector(collector))
        }
    }

    private class AmountDecimalCollector(
        private val collector: FlowCollector<BigDecimal>
    ) : FlowCollector<EntityQuery> {
        override suspend fun emit(value: EntityQuery) {
            // A missing key reads as zero, and text BigDecimal cannot parse, such as "abc", also
            // becomes zero instead of failing the flow.
            val amountString = value.getValue(amountKey) ?: "0"
            val amount = try {
                BigDecimal(amountString)
            } catch (e: Exception) {
                BigDecimal.ZERO
            }
            collector.emit(amount)
        }
    }

    companion object {
        /**
         * These names are the storage keys; renaming one leaves values stored under the old name
         * unread.
         */
        private val enabledKey = PreferencesKeys.booleanKey("monitoringEnabled")
        private val amountKey = PreferencesKeys.stringKey("monitoringAmount")
        private val itemShowKey = PreferencesKeys.stringKey("MONITORING_ITEM_SHOW")
    }
}
