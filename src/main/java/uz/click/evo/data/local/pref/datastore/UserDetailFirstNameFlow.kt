/*
 * Maps a Preferences stream to a cold flow of the stored first name, which is null when that key
 * is absent.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

class UserDetailFirstNameFlow(
    private val upstream: Flow<Preferences>
): Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Each collect starts a new upstream collection, and a map step re-emits the name on every
        // preferences update.
        upstream.map { it[UserDetailDataStoreImpl.FIRST_NAME_KEY] }.collect(collector)
    }
}
