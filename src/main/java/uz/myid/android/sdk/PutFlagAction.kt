/*
 * Suspend function object over MutablePreferences that writes the captured flag under FLAG_KEY,
 * replacing any earlier value.
 */
package uz.myid.android.sdk

import androidx.datastore.preferences.core.MutablePreferences

class PutFlagAction(
    private val flag: Boolean,
) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(
        receiver: MutablePreferences,
    ) {
        receiver[PulseRepository.FLAG_KEY] = flag
    }
}
