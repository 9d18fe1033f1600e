/*
 * Turns a Preferences flow into the change-theme-dialog Boolean flow by collecting upstream
 * through FirstTimeChangeThemeDialogCollector on each collect, with one emission per snapshot.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FirstTimeChangeThemeDialogFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(FirstTimeChangeThemeDialogCollector(collector))
    }
}
