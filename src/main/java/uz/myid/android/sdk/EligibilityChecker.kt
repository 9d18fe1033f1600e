package uz.myid.android.sdk

import uz.tbm.antifraudmobilesdk.model.NetworkException

/**
 * EligibilityChecker Determines if the user is eligible to attempt verification.
 */
class EligibilityChecker(
    private val guard: FeatureFlagsChecker,
    private val repository: CodeConfirmationRepository
) {
    /**
     * Evaluates eligibility by fetching the current status.
     * Short-circuits if the guard is disabled.
     */
    suspend fun checkEligibility(): NavigationEvent4 {
        // A disabled guard skips the profile fetch entirely.
        if (!guard.isTafCheckForIdent()) return NavigationEvent4.NavigateFaceVerification(false)

        // ApiError and NetworkException must be caught before the generic Exception handler, or it
        // would swallow them.
        return try {
            // Used as the return value, this when must cover every AuthStatus, so adding a status
            // fails compilation until it is mapped here.
            when (repository.fetchProfile().status) {
                AuthStatus.INITIAL -> NavigationEvent4.NavigateFaceVerification(true)

                AuthStatus.ACTIVE,
                AuthStatus.UNAVAILABLE,
                AuthStatus.UNKNOWN -> NavigationEvent4.NavigateFaceVerification(false)

                AuthStatus.BLOCKED,
                AuthStatus.INACTIVE -> NavigationEvent4.Idle
            }
        } catch (e: ApiResponseException) {
            // This error code maps to Idle, like BLOCKED/INACTIVE, instead of Failure.
            if (e.error.code == -32004) {
                NavigationEvent4.Idle
            } else {
                NavigationEvent4.Error(e)
            }
        } catch (e: NetworkException) {
            // Connectivity failures are treated as not eligible.
            NavigationEvent4.NavigateFaceVerification(false)
        } catch (e: Exception) {
            NavigationEvent4.Error(e)
        }
    }
}
