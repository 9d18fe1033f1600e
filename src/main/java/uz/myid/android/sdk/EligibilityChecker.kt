package uz.myid.android.sdk

import uz.tbm.antifraudmobilesdk.model.NetworkException
import uz.tbm.antifraudmobilesdk.network.model.ApiError

import uz.click.sdui.ui.model.NavigationEvent

/**
 * EligibilityChecker Determines if the user is eligible to attempt verification.
 */
class EligibilityChecker(
    private val guard: FeatureGuard,
    private val repository: VerificationRepository
) {
    /**
     * Evaluates eligibility by fetching the current status.
     * Short-circuits if the guard is disabled.
     */
    suspend fun checkEligibility(): NavigationEvent {
        // A disabled guard skips the profile fetch entirely.
        if (!guard.isEnabled()) return NavigationEvent.FaceVerificationNavigation(false)

        // ApiError and NetworkException must be caught before the generic Exception handler, or it
        // would swallow them.
        return try {
            // Used as the return value, this when must cover every AuthStatus, so adding a status
            // fails compilation until it is mapped here.
            when (repository.fetchProfile().status) {
                AuthStatus.INITIAL -> NavigationEvent.FaceVerificationNavigation(true)

                AuthStatus.ACTIVE,
                AuthStatus.UNAVAILABLE,
                AuthStatus.UNKNOWN -> NavigationEvent.FaceVerificationNavigation(false)

                AuthStatus.BLOCKED,
                AuthStatus.INACTIVE -> NavigationEvent.Idle
            }
        } catch (e: ApiError) {
            // This error code maps to Idle, like BLOCKED/INACTIVE, instead of Failure.
            if (e.error.code == -32004) {
                NavigationEvent.Idle
            } else {
                NavigationEvent.Failure(e)
            }
        } catch (e: NetworkException) {
            // Connectivity failures are treated as not eligible.
            NavigationEvent.FaceVerificationNavigation(false)
        } catch (e: Exception) {
            NavigationEvent.Failure(e)
        }
    }
}
