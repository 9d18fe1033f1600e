/*
 * Receives each Preferences snapshot and forwards only the value stored under AUTH_TOKEN_KEY, or
 * null when that key is absent.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class AuthTokenCollector(private val collector:FlowCollector<String?>) : FlowCollector<Preferences>{
    override suspend fun emit(value: Preferences){
        collector.emit(value[SettingsDataStoreImpl.AUTH_TOKEN_KEY])
    }
}
