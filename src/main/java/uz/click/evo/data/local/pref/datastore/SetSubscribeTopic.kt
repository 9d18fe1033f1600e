/*
 * Sets or clears the subscribe topic; a null value removes SUBSCRIBE_TOPIC_KEY rather than writing
 * it.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setSubscribeTopic(value: String?) {
    if (value == null) {
        remove(SettingsDataStoreImpl.SUBSCRIBE_TOPIC_KEY)
    } else {
        this[SettingsDataStoreImpl.SUBSCRIBE_TOPIC_KEY] = value
    }
}
