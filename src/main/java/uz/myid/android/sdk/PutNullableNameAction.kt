/*
 * Suspend edit step that writes its string under PREMIUM_EXP_DATE, or removes that key when the
 * string is null rather than storing null.
 */
package uz.myid.android.sdk

internal class PutNullableNameAction(private val value: String?) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(receiver: MutablePreferences) {
        if (value == null) receiver.remove(UserPreferencesStore.PREMIUM_EXP_DATE) else receiver.set(
            UserPreferencesStore.PREMIUM_EXP_DATE, value
        )
    }
}
