/*
 * Passes the registration token from each preferences snapshot to the wrapped string collector, or
 * null when it is absent.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class RegistrationTokenCollector(private val collector: FlowCollector<String?>) :
    FlowCollector<Preferences> {

    /**
     * Runs once per upstream snapshot, and a suspending downstream emit holds back the upstream
     * until it returns.
     */
    override suspend fun emit(value: Preferences) {
        val registrationToken = value[SettingsDataStoreImpl.REGISTRATION_TOKEN_KEY]
        collector.emit(registrationToken)
    }
}
