package uz.myid.android.sdk

internal abstract class ScopedRunner private constructor() {
    companion object {
        /**
         * Hands a mutable copy of the stored preferences to [block] and stores that copy as the new data.
         */
        @JvmStatic
        suspend fun runInScope(dataStore: PagedDataSource, block: suspend (MutablePreferences) -> Unit): Any? {
            // The object handed to block is the one returned from this lambda, so block's edits
            // are what collectData receives.
            return dataStore.collectData { prefs ->
                val mutablePreferences = prefs.toMutablePreferences()
                block(mutablePreferences)
                mutablePreferences
            }
        }
    }
}
