/*
 * Emits whether the menu service info banner was closed for each Preferences snapshot, reading a
 * missing key as false, so the banner counts as not closed.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class MenuServiceInfoBannerClosedCollector(private val collector: FlowCollector<Boolean>): FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val isMenuServiceInfoBannerClosed = value[SettingsDataStoreImpl.IS_MENU_SERVICE_INFO_BANNER_CLOSED_KEY] ?: false
        collector.emit(isMenuServiceInfoBannerClosed)
    }
}
