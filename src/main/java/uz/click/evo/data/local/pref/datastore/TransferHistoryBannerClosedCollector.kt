/*
 * Turns each Preferences value into the transfer-history banner-closed flag, defaulting to false
 * when the key has never been stored. Each emission suspends until downstream accepts it.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class TransferHistoryBannerClosedCollector<T> constructor(
    private val `$downstream`: FlowCollector<Boolean>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        `$downstream`.emit(
            (value as Preferences)[SettingsDataStoreImpl.TRANSFER_HISTORY_BANNER_CLOSED_KEY] ?: false,
        )
    }
}
