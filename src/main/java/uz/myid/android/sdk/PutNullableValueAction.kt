/*
 * Suspend edit step that writes its string under PINFL, or deletes that key when the string is
 * null.
 */
package uz.myid.android.sdk

internal class PutNullableValueAction(private val value: String?) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(receiver: MutablePreferences) {
        if (value == null) receiver.remove(UserPreferencesStore.PINFL) else receiver.set(
            UserPreferencesStore.PINFL, value
        )
    }
}
