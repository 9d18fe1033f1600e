/*
 * When invoked on a MutablePreferences edit, stores the captured Boolean under isActiveNotifyKey.
 */
package uz.myid.android.sdk

class BooleanPrefWriterZ0(
    private val value: Boolean,
) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(prefs: MutablePreferences) {
        prefs[SettingsRepository.isActiveNotifyKey] = value
    }
}
