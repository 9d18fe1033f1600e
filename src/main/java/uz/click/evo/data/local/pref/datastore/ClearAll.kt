/*
 * Removes every entry from the given mutable preferences in one call.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun clearAll(prefs: MutablePreferences) {
    prefs.clear()
}
