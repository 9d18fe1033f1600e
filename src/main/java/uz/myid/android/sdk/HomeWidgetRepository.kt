/*
 * Persists a visibility flag and four widget slots in a preference store, and exposes each of them
 * as a flow. saveState, handleAction, updateState and dispatchAction write slots one to four. A
 * ServiceMerchant is stored as plain JSON, and a Favourites item is stored as JSON behind the
 * FAVOURITE prefix. Each slot flow wraps dataStore.data and, on every preference snapshot, reads
 * its key, chooses the type by that prefix and emits the decoded object or null. observeLoading,
 * observeResults, observeEvents and observeErrors return slots one, two, three and four, while
 * observeState returns the visibility flag.
 */
package uz.myid.android.sdk

import com.google.gson.Gson
import uz.click.evo.data.local.entity.Favourites
import uz.click.evo.data.local.entity.ServiceMerchant

class HomeWidgetRepository(
    private val dataStore: PagedDataSource,
    private val gson: Gson
) : PreferenceStore2 {

    companion object {
        // Marks stored JSON that holds a Favourites item rather than a ServiceMerchant
        private const val FAVOURITE = "favorite"
    }

    private val isVisibleBalanceWidget = huj.a("isVisibleBalanceWidget")
    private val widgetItemFirst = huj.g("widgetItemFirst")
    private val widgetItemTwo = huj.g("widgetItemTwo")
    private val widgetItemThree = huj.g("widgetItemThree")
    private val widgetItemFour = huj.g("widgetItemFour")

    private val balanceWidgetVisibleFlow: SuspendCollector<Any?> =
        PreferenceFlows.preferenceFlow(dataStore, isVisibleBalanceWidget, false)
    private var widgetItemFirstFlow: SuspendCollector<Any?> = createItemFlow(widgetItemFirst)
    private var widgetItemTwoFlow: SuspendCollector<Any?> = createItemFlow(widgetItemTwo)
    private var widgetItemThreeFlow: SuspendCollector<Any?> = createItemFlow(widgetItemThree)
    private var widgetItemFourFlow: SuspendCollector<Any?> = createItemFlow(widgetItemFour)

    override suspend fun setLoading(isVisible: Boolean) {
        PreferenceFlows.setPreference(dataStore, isVisibleBalanceWidget, isVisible)
    }

    override suspend fun saveState(data: Any?) {
        saveItem(widgetItemFirst, data)
    }

    override suspend fun handleAction(data: Any?) {
        saveItem(widgetItemTwo, data)
    }

    override suspend fun updateState(data: Any?) {
        saveItem(widgetItemThree, data)
    }

    override suspend fun dispatchAction(data: Any?) {
        saveItem(widgetItemFour, data)
    }

    /**
     * If data is neither a ServiceMerchant nor a Favourites (null included), or serialising it
     * throws, json stays empty and that empty string is still written, so the slot then reads back
     * as null.
     */
    private suspend fun saveItem(preferencesKey: EntityQuery.Key2<String>, data: Any?) {
        ScopedRunner.runInScope(dataStore) {
            var json = ""
            try {
                if (data is ServiceMerchant) {
                    json = gson.toJson(data)
                } else if (data is Favourites) {
                    // For example, a Favourites that serialises as {...} is stored as
                    // favorite{...}, while a ServiceMerchant's JSON starts with a brace and never
                    // carries this prefix.
                    json = FAVOURITE + gson.toJson(data)
                }
            } catch (e: Exception) {
            }
            set(preferencesKey, json)
        }
    }

    override fun observeLoading(): SuspendCollector<Any?> {
        return widgetItemFirstFlow

    }

    override fun observeState(): SuspendCollector<Any?> {
        return balanceWidgetVisibleFlow
    }

    override fun observeResults(): SuspendCollector<Any?> {
        return widgetItemTwoFlow
    }

    override fun observeErrors(): SuspendCollector<Any?> {
        return widgetItemFourFlow
    }

    override fun observeEvents(): SuspendCollector<Any?> {
        return widgetItemThreeFlow
    }

    private fun createItemFlow(preferencesKey: EntityQuery.Key2<String>): SuspendCollector<Any?> {
        return ItemMappingFlow(dataStore.data, preferencesKey, gson)
    }

    private class ItemMappingFlow(
        private val upstream: SuspendCollector<Any?>,
        private val preferencesKey: EntityQuery.Key2<String>,
        private val gson: Gson
    ) : SuspendCollector<Any?> {

        /**
         * Each collection builds a fresh ItemMappingCollector, so every collector of this flow
         * gets its own decoding step over the upstream snapshots.
         */
        override suspend fun collect(collector: kha<Any?>) {
            val mappingCollector =
                ItemMappingCollector(collector, preferencesKey, gson)
            upstream.collect(mappingCollector)
        }

        private class ItemMappingCollector(
            private val collector: kha<Any?>,
            private val preferencesKey: EntityQuery.Key2<String>,
            private val gson: Gson
        ) : kha<Any?> {

            override suspend fun emit(value: Any?) {

                var serviceMerchant: Any? = null
                val preferences = value as EntityQuery
                try {
                    val json = preferences.getValue(preferencesKey)
                    json?.let { jsonStr ->
                        if (jsonStr.isNotBlank()) {
                            // The prefix is stripped before parsing, so Gson only sees the JSON
                            // that saveItem produced for the Favourites item.
                            if (jsonStr.startsWith(FAVOURITE)) serviceMerchant =
                                gson.fromJson(jsonStr.removePrefix(FAVOURITE), Favourites::class.java)
                            else serviceMerchant = gson.fromJson(jsonStr, ServiceMerchant::class.java)
                        }
                    }
                } catch (e: Exception) {
                }
                // Null is emitted for a missing, blank or unparsable value, so subscribers still
                // receive a value for every snapshot even when the slot is empty.
                collector.emit(serviceMerchant)
            }
        }
    }
}
