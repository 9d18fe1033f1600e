/*
 * Turns an upstream stream of EntityQuery snapshots into typed streams, and writes single
 * preference values. Each reader class wraps an upstream SuspendCollector. Its collect subscribes
 * to that upstream with an adapter collector. On every snapshot the adapter reads one fixed key,
 * substitutes a default when the key is absent and emits the result downstream. Nothing is cached,
 * so each upstream snapshot yields exactly one downstream value. The Save classes each hold one
 * value and, when invoked with a MutablePreferences receiver, assign it to one fixed key.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

import java.math.BigDecimal

internal class PreferencesStore {

    /**
     * Emits the isMainTipsAlreadyShowedKey value, or false when a snapshot lacks it. A new adapter
     * is built on each collect call, so separate collectors share no state.
     */
    private class BooleanPrefFlowAlt(private val upstream: SuspendCollector<EntityQuery>) : SuspendCollector<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(BooleanPrefFlowAltCollector(collector))
        }

        private class BooleanPrefFlowAltCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<EntityQuery> {

            override suspend fun emit(value: EntityQuery) {
                collector.emit(value.getValue(isMainTipsAlreadyShowedKey) ?: false)
            }
        }
    }

    /**
     * Follows the same pattern for isNotInterestedWearKey, but its adapter class is declared
     * beside it in PreferencesStore rather than nested inside it.
     */
    private class BooleanPrefFlow(private val upstream: SuspendCollector<EntityQuery>) : SuspendCollector<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(BooleanPrefFlowCollector(collector))
        }
    }

    private class BooleanPrefFlowCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<EntityQuery> {

        override suspend fun emit(value: EntityQuery) {
            collector.emit(value.getValue(isNotInterestedWearKey) ?: false)
        }
    }

    /**
     * Unlike the other boolean readers, a snapshot without regularPaymentEnabledKey emits true
     * rather than false.
     */
    private class BooleanTrueDefaultFlow(private val upstream: SuspendCollector<EntityQuery>) : SuspendCollector<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(BooleanTrueDefaultFlowCollector(collector))
        }

        private class BooleanTrueDefaultFlowCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<EntityQuery> {

            override suspend fun emit(value: EntityQuery) {
                collector.emit(value.getValue(regularPaymentEnabledKey) ?: true)
            }
        }
    }

    /**
     * Emits isFraudDialogShowedKey, or false when the key is absent.
     */
    private class BooleanFlagFlow(private val upstream: SuspendCollector<EntityQuery>) : SuspendCollector<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(BooleanFlagFlowCollector(collector))
        }

        private class BooleanFlagFlowCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<EntityQuery> {

            override suspend fun emit(value: EntityQuery) {
                collector.emit(value.getValue(isFraudDialogShowedKey) ?: false)
            }
        }
    }

    /**
     * Holds the enclosing store only to reach languageProvider for the fallback. Either the stored
     * string or the fallback key goes through Language.fromKey.
     */
    private class ConfigKeyFlow(private val upstream: SuspendCollector<EntityQuery>, private val store: PreferencesStore) : SuspendCollector<Language> {

        override suspend fun collect(collector: FlowCollector<Language>) {
            upstream.collect(ConfigKeyFlowCollector(collector, store))
        }

        private class ConfigKeyFlowCollector(private val collector: FlowCollector<Language>, private val store: PreferencesStore) : FlowCollector<EntityQuery> {

            override suspend fun emit(value: EntityQuery) {
                // Falls back to the default language's key when none is stored
                collector.emit(Language.fromKey(value.getValue(localeLanguageKey) ?: store.languageProvider.defaultLanguage().key))
            }
        }
    }

    private class IntegerPrefFlow(private val upstream: SuspendCollector<EntityQuery>) : SuspendCollector<Int> {

        override suspend fun collect(collector: FlowCollector<Int>) {
            upstream.collect(IntegerPrefFlowCollector(collector))
        }

        private class IntegerPrefFlowCollector(private val collector: FlowCollector<Int>) : FlowCollector<EntityQuery> {

            override suspend fun emit(value: EntityQuery) {
                // A snapshot without themeUIKey emits 0.
                collector.emit(value.getValue(themeUIKey) ?: 0)
            }
        }
    }

    private class DecimalPrefFlow(private val upstream: SuspendCollector<EntityQuery>) : SuspendCollector<BigDecimal> {

        override suspend fun collect(collector: FlowCollector<BigDecimal>) {
            upstream.collect(DecimalPrefFlowCollector(collector))
        }

        private class DecimalPrefFlowCollector(private val collector: FlowCollector<BigDecimal>) : FlowCollector<EntityQuery> {

            override suspend fun emit(value: EntityQuery) {
                // A stored value is converted with the BigDecimal constructor, and an absent key
                // emits BigDecimal.ZERO. If the constructor rejects the stored value, the
                // exception leaves emit and ends collection.
                collector.emit(value.getValue(lastSumExpensesKey)?.let { d -> BigDecimal(d) } ?: BigDecimal.ZERO)
            }
        }
    }

    /**
     * Invoking this with a MutablePreferences receiver sets enableFastTransferKey to the captured
     * value. Each instance writes only that one key.
     */
    private class SaveBooleanPref(private val value: Boolean) {

        suspend operator fun invoke(receiver: MutablePreferences) {
            receiver[enableFastTransferKey] = value
        }
    }

    private class SaveStringPref(private val value: String) {

        suspend operator fun invoke(receiver: MutablePreferences) {
            // Replaces any earlier deviceIdKey value with the captured string.
            receiver[deviceIdKey] = value
        }
    }

    private class SaveStringPrefByKey(private val value: String) {

        suspend operator fun invoke(receiver: MutablePreferences) {
            // stringValueKey() is called on every invocation, so the target key is resolved at
            // write time, not when this object is built.
            receiver[stringValueKey()] = value
        }
    }

    private class SaveIntPref(private val value: Int) {

        suspend operator fun invoke(receiver: MutablePreferences) {
            // Overwrites offlineDatasVersionKey with the captured Int, so any previous version
            // number is lost.
            receiver[offlineDatasVersionKey] = value
        }
    }
}
