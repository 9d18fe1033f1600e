package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LanguageFlowCollector(
    private val downstream: FlowCollector<String>
) : FlowCollector<Preferences> {

    /**
     * Only an absent key gets the default, and any stored value passes through unchanged.
     */
    override suspend fun emit(value: Preferences) {
        val language = value[UserDetailDataStoreImpl.LANGUAGE_KEY]

        // Falls back to Russian when no language has been stored
        downstream.emit(
            value = language ?: "ru",
        )
    }
}
