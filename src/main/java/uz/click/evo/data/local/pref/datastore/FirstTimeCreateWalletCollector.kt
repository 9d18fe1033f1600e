/*
 * Emits the create-wallet first-time flag for each Preferences snapshot to the wrapped collector,
 * treating a key that was never stored as true.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class FirstTimeCreateWalletCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        collector.emit(
            value[SettingsDataStoreImpl.FIRS_TIME_OPEN_CREATE_WALLET_KEY] ?: true
        )
    }
}
