/*
 * Suspend function object over MutablePreferences that writes the captured flag under
 * FOURTH_FLAG_KEY, replacing any earlier value.
 */
package uz.myid.android.sdk

import androidx.datastore.preferences.core.MutablePreferences

class PutFourthFlagAction(
    private val flag: Boolean,
) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(
        receiver: MutablePreferences,
    ) {
        receiver[PulseRepository.FOURTH_FLAG_KEY] = flag
    }
}
