/*
 * Suspend edit step that writes its string under PASSPORT_ID, or removes that key entirely when
 * the string is null.
 */
package uz.myid.android.sdk

internal class PutNullableStringAction(private val value: String?) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(receiver: MutablePreferences) {
        if (value == null) receiver.remove(UserPreferencesStore.PASSPORT_ID) else receiver.set(
            UserPreferencesStore.PASSPORT_ID, value
        )
    }
}
