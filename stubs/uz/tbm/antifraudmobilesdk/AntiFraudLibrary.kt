// Stand-in for the TBM anti-fraud SDK's entry class (uz.tbm.antifraudmobilesdk.AntiFraudLibrary):
// its recovered source (src/main/java/uz/tbm/antifraudmobilesdk/AntiFraudLibrary.kt) reads its
// request keys and messages through a decoder that stands nowhere, so it stays out of the build.
// The SDK registers the device with its server; there is no such server here, so every call
// reports, on an IO coroutine as the SDK does, the failed connection the SDK reports for an
// unreachable host (NetworkException 500 carrying the UnknownHostException), and the library
// never becomes initialized.
package uz.tbm.antifraudmobilesdk

import android.content.Context
import java.net.URL
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import uz.tbm.antifraudmobilesdk.model.AntiFraudError
import uz.tbm.antifraudmobilesdk.model.AntiFraudErrorCode
import uz.tbm.antifraudmobilesdk.model.NetworkException

class AntiFraudLibrary(
    private val host: String,
    private val context: Context,
) {
    private var initialized = false

    private fun <T> fail(onResult: (Result<T>) -> Unit) {
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        scope.launch {
            val hostName = runCatching { URL(host).host }.getOrDefault(host)
            onResult(Result.failure(NetworkException(500, UnknownHostException(hostName).toString())))
        }
    }

    fun initialize(onResult: (Result<HashMap<String, Any?>>) -> Unit) = fail(onResult)

    fun makeOperation(onResult: (Result<Unit>) -> Unit) = fail(onResult)

    fun verifySmsCode(phoneNumber: String, code: String, onResult: (Result<String>) -> Unit) = fail(onResult)

    fun detectFraud(code: String, onResult: (Result<Boolean>) -> Unit) = fail(onResult)

    fun logout(onResult: (Result<Unit>) -> Unit) = fail(onResult)

    /** No account was created, so no client instance id is stored; answers on the caller's thread. */
    fun getClientInstanceId(onResult: (Result<String>) -> Unit) {
        onResult(Result.failure(AntiFraudError(AntiFraudErrorCode.SDK_NO_APPLICATION_ID, null)))
    }

    fun isInitialized(): Boolean = initialized
}
