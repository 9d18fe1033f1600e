/*
 * Edits the HUMO_PAY_SELECTED_CARD_EXTERNAL_ID_KEY entry within a preferences edit; any non-null
 * string overwrites the previously stored id.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setHumoPaySelectedCardExternalId(value: String?) {
    // A null id clears the stored entry.
    if (value == null) remove(SettingsDataStoreImpl.HUMO_PAY_SELECTED_CARD_EXTERNAL_ID_KEY)
    else set(SettingsDataStoreImpl.HUMO_PAY_SELECTED_CARD_EXTERNAL_ID_KEY, value)
}
