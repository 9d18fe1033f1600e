/*
 * Keeps a key-value state map and keeps observable xif holders in step with it. set writes the map
 * first, then pushes the value into any holder for that key. remove drops the holders and the
 * entry. getMutableLiveData and getLiveData create one holder per key and seed the map with
 * initialValue only when the key is absent. savedStateProvider copies holder and provider values
 * back into the map before building its result from the map's pairs.
 */
package uz.myid.android.sdk

import androidx.savedstate.SavedStateRegistry

class r0m(initialState: Map<String, Any?> = emptyMap()) {
    private val regular = initialState.toMutableMap()
    private val savedStateProviders = mutableMapOf<String, SavedStateRegistry.SavedStateProvider>()
    /**
     * Holds the holders behind getLiveData, which hands them out wrapped by qha.c.
     */
    private val liveDatas = mutableMapOf<String, xif<Any?>>()
    val mutableLiveDatas = mutableMapOf<String, xif<Any?>>()

    val savedStateProvider: SavedStateRegistry.SavedStateProvider = SavedStateRegistry.SavedStateProvider {
        mutableLiveDatas.toMap().forEach { (key, value) ->
            set(key, value.value)
        }
        savedStateProviders.toMap().forEach { (key, value) ->
            set(key, value.saveState())
        }
        val bundle = ft2.b(*regular.map { (k, v) -> k to v }.toTypedArray())
        h1m.a(bundle)
        bundle
    }

    operator fun contains(key: String): Boolean = key in regular

    @Suppress("UNCHECKED_CAST")
    operator fun <T : Any> get(key: String): T? {
        // A non-null holder value takes precedence over the map entry.
        return try {
            (mutableLiveDatas[key]?.value ?: regular[key]) as T?
        } catch (e: ClassCastException) {
            remove(key)
            null
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getMutableLiveData(key: String, initialValue: T): xif<T> {
        return mutableLiveDatas.getOrPut(key) {
            // An existing entry beats initialValue, so a value that is already stored is kept.
            if (key !in regular) {
                regular[key] = initialValue
            }
            n2o.a(regular[key])
        } as xif<T>
    }

    fun <T> getLiveData(key: String, initialValue: T): l2o<T> {
        @Suppress("UNCHECKED_CAST")
        return qha.c(liveDatas.getOrPut(key) {
            if (!regular.containsKey(key)) {
                regular[key] = initialValue
            }
            n2o.a(regular[key])
        }) as l2o<T>
    }

    operator fun set(key: String, value: Any?) {
        regular[key] = value
        liveDatas[key]?.value = value
        mutableLiveDatas[key]?.value = value
    }

    fun remove(key: String): Any? {
        liveDatas.remove(key)
        mutableLiveDatas.remove(key)
        return regular.remove(key)
    }
}
