/*
 * Suspend edit step that writes its string under REGION_PATRONYM, or removes that key entirely
 * when the string is null.
 */
package uz.myid.android.sdk

internal class PutNullableTextAction(private val value: String?) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(receiver: MutablePreferences) {
        if (value == null) receiver.remove(UserPreferencesStore.REGION_PATRONYM) else receiver.set(
            UserPreferencesStore.REGION_PATRONYM, value
        )
    }
}
