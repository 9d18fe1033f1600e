/*
 * Records an MD5 of the category setting in preferences as a session marker, so changes since the
 * last save can be observed. updateSession writes the hash of the current value and clearSession
 * blanks it; observeCategory reacts to both writes.
 */
package uz.myid.android.sdk

import androidx.datastore.preferences.core.stringPreferencesKey

internal class CategorySessionRepository(
    private val dataSource: IndoorPreferencesDataSource,
    private val store: ServicesSettingPreferenceStoreImpl,
) : CategorySessionSource {

    // Emits true while the stored session differs from the MD5 of the current setting value.
    override fun observeCategory() = store.observeCategorySetting()
        .combine(dataSource.data
            .map { it[indoorCategoryUpdatedKey] ?: "xxx" },
        ) { key, session ->
            session != key?.toMd5()
        }

    override suspend fun updateSession() {
        // singleOrNull yields null when the setting flow completes empty or emits more than one
        // value, and the stored marker then becomes an empty string.
        dataSource.edit { preferences ->
            preferences[indoorCategoryUpdatedKey] = runBlocking {
                store.observeCategorySetting().singleOrNull()
            }?.toMd5().orEmpty()
        }
    }

    override suspend fun clearSession() {
        dataSource.edit { preferences -> preferences[indoorCategoryUpdatedKey] = "" }
    }

    private companion object {
        val categoryUpdatedKey = stringPreferencesKey("CATEGORY_UPDATED_SESSION")
        val indoorCategoryUpdatedKey = stringPreferencesKey("INDOOR_CATEGORY_UPDATED_SESSION")
    }
}
