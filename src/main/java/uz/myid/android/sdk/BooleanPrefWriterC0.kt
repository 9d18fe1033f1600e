/*
 * When invoked on a MutablePreferences edit, stores the captured Boolean under
 * isActiveRecentPayKey.
 */
package uz.myid.android.sdk

class BooleanPrefWriterC0(
    private val value: Boolean,
) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(prefs: MutablePreferences) {
        prefs[SettingsRepository.isActiveRecentPayKey] = value
    }
}
