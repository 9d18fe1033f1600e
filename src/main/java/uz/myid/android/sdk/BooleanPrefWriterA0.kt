/*
 * When invoked on a MutablePreferences edit, stores the captured Boolean under
 * isActivePayMobileKey.
 */
package uz.myid.android.sdk

class BooleanPrefWriterA0(
    private val value: Boolean,
) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(prefs: MutablePreferences) {
        prefs[SettingsRepository.isActivePayMobileKey] = value
    }
}
