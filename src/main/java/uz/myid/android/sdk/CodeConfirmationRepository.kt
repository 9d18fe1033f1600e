package uz.myid.android.sdk

/**
 * The session's identification profile (ConfirmCodeRepository implements it).
 */
interface CodeConfirmationRepository {
    suspend fun fetchProfile(): TafStatusResponse
}
