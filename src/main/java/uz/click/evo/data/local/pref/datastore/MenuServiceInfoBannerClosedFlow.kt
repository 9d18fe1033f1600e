/*
 * Maps a Preferences flow to the banner-closed Boolean flow, and collecting it runs the source
 * through MenuServiceInfoBannerClosedCollector, giving one value per snapshot.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MenuServiceInfoBannerClosedFlow(private val source: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(MenuServiceInfoBannerClosedCollector(collector))
    }
}
