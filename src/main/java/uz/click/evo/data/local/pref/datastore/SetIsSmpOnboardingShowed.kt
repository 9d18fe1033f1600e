/*
 * Writes the SMP onboarding flag into preferences; it persists only inside a DataStore edit block.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.setIsSmpOnboardingShowed(value: Boolean) {
    set(SettingsDataStoreImpl.IS_SMP_ONBOARDING_SHOWED_KEY, value)
}
