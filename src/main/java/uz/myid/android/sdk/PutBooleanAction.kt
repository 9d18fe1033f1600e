/*
 * Suspend edit step over MutablePreferences that writes the Boolean it was built with under
 * PREMIUM_BANNER_CLOSED_IN_BETWEEN_MY_CARDS.
 */
package uz.myid.android.sdk

internal class PutBooleanAction(private val value: Boolean) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(receiver: MutablePreferences) {
        receiver.set(UserPreferencesStore.PREMIUM_BANNER_CLOSED_IN_BETWEEN_MY_CARDS, value)
    }
}
