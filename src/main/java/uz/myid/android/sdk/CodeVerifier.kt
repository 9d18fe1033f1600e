/*
 * Turns a key-and-code check through the delegate into a plain yes/no, treating blank input or
 * failure as unverified.
 */
package uz.myid.android.sdk

import java.util.concurrent.CancellationException

class CodeVerifier(@JvmField val delegate: ApiService2) : ServiceValidator {
    override suspend fun verify(apiKey: String?, code: String): Boolean {
        if (apiKey.isNullOrBlank() || code.isBlank()) return false

        return try {
            delegate.verifyCode(apiKey, code)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so coroutine cancellation still propagates instead of
            // becoming false.
            throw e
        } catch (e: Exception) {
            // Any failure counts as not verified
            false
        }
    }
}
