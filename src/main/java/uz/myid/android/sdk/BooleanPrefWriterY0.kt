/*
 * When invoked on a MutablePreferences edit, stores the captured Boolean under isActiveNearbyKey.
 */
package uz.myid.android.sdk

class BooleanPrefWriterY0(
    private val value: Boolean,
) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(prefs: MutablePreferences) {
        prefs[SettingsRepository.isActiveNearbyKey] = value
    }
}
