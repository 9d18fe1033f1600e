/*
 * Wraps a Preferences flow so each collection subscribes upstream through an AuthTokenCollector,
 * turning every snapshot into the stored token or null.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AuthTokenFlow(private val upstream: Flow<Preferences>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
            upstream.collect(AuthTokenCollector(collector))
    }
}
