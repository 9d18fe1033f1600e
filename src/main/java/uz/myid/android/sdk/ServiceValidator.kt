package uz.myid.android.sdk

/**
 * Tells whether a mini app may take payments for a service (CodeVerifier asks the server).
 */
interface ServiceValidator {
    suspend fun verify(apiKey: String?, code: String): Boolean
}
