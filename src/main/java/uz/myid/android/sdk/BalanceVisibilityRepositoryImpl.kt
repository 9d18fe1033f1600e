/*
 * Stores a global balance-visibility flag and two per-card Boolean flags in `dataStore`, and
 * exposes each as a flow of Booleans. Each reader wraps `dataStore.data` in a small flow whose
 * collector casts every snapshot to `EntityQuery` and emits the value at one key, or true when the
 * key is absent. Writes go through `updatePreferences`, which sets either the global key or a
 * card's sum-balance key. Per-card keys are rebuilt from `cardId` on every read and write, so each
 * card has its own entries.
 */
package uz.myid.android.sdk

class BalanceVisibilityRepositoryImpl(
    private val dataStore: PagedDataSource,
) : SessionTimer {
    companion object {
        /**
         * Single key shared by all cards; `timerState` reads it and `setTimerActive` writes it.
         */
        private val BALANCE_VISIBLE_KEY: EntityQuery.Key<Boolean> = huj.a("balanceVisible")
    }

    /**
     * Built once at construction, but it collects `dataStore.data` again on each `collect` call.
     */
    override val timerState: SuspendCollector<Any?> = BalanceVisibleFlow(dataStore.data)

    /**
     * Passes `this` so the collector can rebuild the card's key with `cardVisibleKey` for each
     * snapshot.
     */
    override fun scheduleTimer(cardId: Long): SuspendCollector<Any?> =
        CardVisibilityFlow(dataStore.data, this, cardId)

    override fun createTimer(cardId: Long): SuspendCollector<Any?> =
        SumBalanceVisibilityFlow(dataStore.data, this, cardId)

    /**
     * `extendTimer` and `awaitTimer` write the same key that `createTimer` reads, with true and
     * false respectively.
     */
    override suspend fun extendTimer(cardId: Long) {
        updatePreferences(dataStore) {
            it[sumBalanceKey(cardId)] = true
        }
    }

    override suspend fun awaitTimer(cardId: Long) {
        updatePreferences(dataStore) {
            it[sumBalanceKey(cardId)] = false
        }
    }

    override suspend fun setTimerActive(active: Boolean) {
        updatePreferences(dataStore) {
            it[BALANCE_VISIBLE_KEY] = active
        }
    }

    /**
     * The id is appended after an underscore, so card 42 maps to the name "visibile_card_42".
     */
    fun cardVisibleKey(cardId: Long): EntityQuery.Key<Boolean> =
        huj.a("visibile_card_$cardId")

    /**
     * There is no separator before the id, so card 42 maps to the name
     * "PREFEX_TAKE_IN_SUM_BALANCE42".
     */
    fun sumBalanceKey(cardId: Long): EntityQuery.Key<Boolean> =
        huj.a("PREFEX_TAKE_IN_SUM_BALANCE$cardId")

    private class BalanceVisibleFlow(
        private val upstream: SuspendCollector<Any?>,
    ) : SuspendCollector<Any?> {
        override suspend fun collect(collector: kha<Any?>) {
            upstream.collect(
                BalanceVisibleCollector(collector)
            )
        }

        private class BalanceVisibleCollector(
            private val collector: kha<Any?>
        ) : kha<Any?> {
            override suspend fun emit(value: Any?) {
                // A missing entry counts as visible.
                collector.emit(
                    value = (value as EntityQuery)
                        .getValue(BALANCE_VISIBLE_KEY) ?: true
                )
            }
        }
    }

    private class SumBalanceVisibilityFlow(
        private val upstream: SuspendCollector<Any?>,
        private val repository: BalanceVisibilityRepositoryImpl,
        private val cardId: Long,
    ) : SuspendCollector<Any?> {
        override suspend fun collect(collector: kha<Any?>) {
            upstream.collect(
                SumBalanceVisibilityCollector(collector, repository, cardId)
            )
        }

        private class SumBalanceVisibilityCollector(
            private val collector: kha<Any?>,
            private val repository: BalanceVisibilityRepositoryImpl,
            private val cardId: Long,
        ) : kha<Any?> {
            override suspend fun emit(value: Any?) {
                collector.emit(
                    value = (value as EntityQuery)
                        .getValue(repository.sumBalanceKey(cardId)) ?: true
                )
            }
        }
    }

    private class CardVisibilityFlow(
        private val upstream: SuspendCollector<Any?>,
        private val repository: BalanceVisibilityRepositoryImpl,
        private val cardId: Long,
    ) : SuspendCollector<Any?> {
        override suspend fun collect(collector: kha<Any?>) {
            upstream.collect(
                CardVisibilityCollector(collector, repository, cardId),
            )
        }

        private class CardVisibilityCollector(
            private val collector: kha<Any?>,
            private val repository: BalanceVisibilityRepositoryImpl,
            private val cardId: Long,
        ) : kha<Any?> {
            override suspend fun emit(value: Any?) {
                collector.emit(
                    value = (value as EntityQuery)
                        .getValue(repository.cardVisibleKey(cardId)) ?: true,
                )
            }
        }
    }
}
