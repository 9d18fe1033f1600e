/*
 * Stores a user's current and target level data and a boolean flag in a key-value source and
 * exposes them as two read streams. Each stream wraps dataStore.data in a SuspendCollector that
 * creates a new collector for each collection. That collector casts every emitted value to
 * EntityQuery and maps it: getEventFlow yields a UserLevelInfoDto or null, and getStateFlow yields
 * the flag. The two suspend write methods set the same companion-object keys through
 * dataStore.runInScope.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

class UserLevelRepository(
    private val dataStore: PagedDataSource
) : StreamSource {

    override fun getEventFlow(): SuspendCollector {
        return UserLevelFlow(
            dataStore.data
        )
    }

    private class UserLevelFlow(
        private val upstream: SuspendCollector
    ) : SuspendCollector {
        override suspend fun collect(collector: FlowCollector) {
            upstream.collect(UserLevelCollector(collector))
        }

        private class UserLevelCollector(
            private val downstream: FlowCollector
        ) : FlowCollector {
            override suspend fun emit(value: Any?) {
                // Casts and smart-casts the snapshot, so a value of any other type makes emit
                // throw ClassCastException.
                value as EntityQuery

                val currentLevel = value.getValue(currentUserLevelKey)
                val targetLevel = value.getValue(targetUserLevelKey)

                // Emits null unless both levels are stored and non-zero.
                downstream.emit(
                    if (currentLevel != null && targetLevel != null && currentLevel != 0 && targetLevel != 0) {
                        // For example, current 3 and target 5 with no title stored give a DTO
                        // whose title is the empty string, while current 3 with target 0 gives
                        // null.
                        UserLevelInfoDto(
                            currentLevel = currentLevel,
                            targetLevel = targetLevel,
                            title = value.getValue(currentUserLevelTitleKey).orEmpty(),
                            lang = value.getValue(currentUserLevelLangKey).orEmpty()
                        )
                    } else {
                        null
                    }
                )
            }
        }
    }

    override fun getStateFlow(): SuspendCollector {
        return FacePayEnabledFlow(
            dataStore.data
        )
    }

    private class FacePayEnabledFlow(
        private val upstream: SuspendCollector
    ) : SuspendCollector {
        override suspend fun collect(collector: FlowCollector) {
            upstream.collect(FacePayEnabledCollector(collector))
        }

        private class FacePayEnabledCollector(
            private val downstream: FlowCollector
        ) : FlowCollector {
            override suspend fun emit(value: Any?) {
                value as EntityQuery

                // A missing flag reads as false, so a store that never had the key set emits
                // false.
                val enabled = value.getValue(facePayEnabledKey) ?: false

                downstream.emit(enabled)
            }
        }
    }

    override suspend fun updateEnabled(enabled: Boolean) {
        dataStore.runInScope {
            set(facePayEnabledKey, enabled)
        }
    }

    override suspend fun fetchItems(
        currentLevel: Int,
        targetLevel: Int,
        currentLevelTitle: String,
        currentLevelLang: String
    ) {
        // Writing 0 for either level makes UserLevelCollector emit null, the same as for levels
        // that were never stored.
        dataStore.runInScope {
            set(currentUserLevelKey, currentLevel)
            set(targetUserLevelKey, targetLevel)
            set(currentUserLevelTitleKey, currentLevelTitle)
            set(currentUserLevelLangKey, currentLevelLang)
        }
    }

    companion object Keys {
        val currentUserLevelKey = PreferencesKeys.intPreferencesKey("key_current_user_level")
        val targetUserLevelKey = PreferencesKeys.intPreferencesKey("key_target_user_level")

        val currentUserLevelTitleKey = PreferencesKeys.stringPreferencesKey("key_current_user_level_title")
        val currentUserLevelLangKey = PreferencesKeys.stringPreferencesKey("key_current_user_level_lang")


        val facePayEnabledKey = PreferencesKeys.booleanPreferencesKey("key_atto_face_pay_enabled")
    }
}
