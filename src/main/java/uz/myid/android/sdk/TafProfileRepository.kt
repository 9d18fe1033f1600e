package uz.myid.android.sdk

/**
 * CodeConfirmationRepository as the app can serve it: the TAF profile request (ConfirmCodeRepository,
 * of which only a part stands, with its api and session classes missing) names no server method here,
 * so the profile fails plainly and callers take their failure path.
 */
class TafProfileRepository : CodeConfirmationRepository {
    override suspend fun fetchProfile(): TafStatusResponse =
        throw UnsupportedOperationException("The TAF profile request has no server method")
}
