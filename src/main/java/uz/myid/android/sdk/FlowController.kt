package uz.myid.android.sdk

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The check before a face verification (VerifyViewModel): whether the user may verify and whether
 * the anti-fraud client id must go with the face. While it runs [onFaceStatusUpdated] is true.
 * Eligible: [onLivenessVerified] with that flag. Blocked or inactive: the cache is cleared and the
 * user logged out, then [onTafRequired]. A failure goes to [onError].
 */
class FlowController(
    private val checkTafStatusUseCase: EligibilityChecker,
    private val clearCacheAndLogoutUseCase: SequentialRunner,
    private val viewModelScope: CoroutineScope,
    private val onFaceStatusUpdated: (Boolean) -> Unit,
    private val onLivenessVerified: (Boolean) -> Unit,
    private val onTafRequired: () -> Unit,
    private val onError: (Throwable) -> Unit,
) {
    private var job: Job? = null

    fun start() {
        job?.cancel()
        job = viewModelScope.launch {
            onFaceStatusUpdated(true)
            try {
                when (val event = checkTafStatusUseCase.checkEligibility()) {
                    is NavigationEvent4.NavigateFaceVerification -> onLivenessVerified(event.requireAppId)
                    is NavigationEvent4.Error -> onError(event.exception)
                    NavigationEvent4.Idle -> {
                        clearCacheAndLogoutUseCase.runSequence()
                        onTafRequired()
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                onError(e)
            } finally {
                onFaceStatusUpdated(false)
            }
        }
    }

    fun cancel() {
        job?.cancel()
    }
}
