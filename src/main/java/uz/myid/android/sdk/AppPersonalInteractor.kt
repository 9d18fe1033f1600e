package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.rx2.await
import uz.click.evo.ui.personalize.PersonalizeInteractor
import uz.click.evo.ui.pinentry.PinEntryInteractor

/**
 * The PIN screens' steps over the app's calls: the new PIN's hash registers the user with the
 * chosen language, then the same hash logs in as the PIN entry does. [observeLoading] is true
 * while either call runs.
 */
class AppPersonalInteractor(
    private val personalizeInteractor: PersonalizeInteractor,
    private val pinEntryInteractor: PinEntryInteractor,
) : PersonalInteractor {

    private val loading = MutableStateFlow(false)

    override fun observeLoading(): Flow<Boolean> = loading

    /** The calls run in the caller's coroutine, so nothing waits here to be dropped. */
    override fun cancelPending() = Unit

    override suspend fun submitPin(pinHash: String, key: String) {
        loading.value = true
        try {
            personalizeInteractor.registerUser(pinHash = pinHash, language = key).await()
        } finally {
            loading.value = false
        }
    }

    override suspend fun checkPin(pinHash: String) {
        loading.value = true
        try {
            pinEntryInteractor.auth(pinHash).await()
        } finally {
            loading.value = false
        }
    }
}
