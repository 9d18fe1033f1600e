/*
 * A client for an anti-fraud service, bound to one server host and an Android Context. Each
 * asynchronous operation creates its own Dispatchers.IO scope with a SupervisorJob. It launches a
 * runner object that gets this library, the caller's arguments, the callback and that scope, then
 * calls run(). Storage, device and interactor helpers are built lazily from initializers that
 * receive this instance. SSL pinning is stored on ApiClientFactory rather than on the instance, so
 * every library instance shares it.
 */
package uz.tbm.antifraudmobilesdk

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.CertificatePinner
import uz.myid.android.sdk.AntiFraudContextFactory
import uz.myid.android.sdk.AntiFraudInitCoroutine
import uz.myid.android.sdk.AntiFraudServiceInitializer
import uz.myid.android.sdk.ApiClientFactory
import uz.myid.android.sdk.AuthInteractorInitializer
import uz.myid.android.sdk.DeviceUtilInitializer
import uz.myid.android.sdk.FaceAuthenticationCoroutine
import uz.myid.android.sdk.InitializationState
import uz.myid.android.sdk.LogoutCoroutine
import uz.myid.android.sdk.SessionRefresher
import uz.myid.android.sdk.SmsVerificationCoroutine
import uz.myid.android.sdk.StoreUtil
import uz.myid.android.sdk.StringDecoder
import uz.myid.android.sdk.VerifyTransactionCoroutine
import uz.tbm.antifraudmobilesdk.model.AntiFraudError
import uz.tbm.antifraudmobilesdk.model.AntiFraudErrorCode
import java.net.URL

/**
 * Класс для подключения к сервису
 * @property host String - host подключения
 */
class AntiFraudLibrary(
    private val host: String,
    private val context: Context,
) {

    companion object

    /**
     * Each Lazy runs its initializer with this library on the first .value read.
     * getClientInstanceId and isInitialized both read storeUtil.value, so either call can create
     * the store.
     */
    private val storeUtil = lazy(AntiFraudContextFactory(this@AntiFraudLibrary))
    private val deviceUtil = lazy(DeviceUtilInitializer(this@AntiFraudLibrary))

    private val authInteractor =
        lazy(AuthInteractorInitializer(this@AntiFraudLibrary))
    private val transactionInteractor =
        lazy(AntiFraudServiceInitializer(this@AntiFraudLibrary))

    /**
     * Starts as NOT_INITIALIZED. isInitialized treats INITIALIZED as enough on its own, without
     * the stored flag.
     */
    private var state: InitializationState = InitializationState.NOT_INITIALIZED

    /**
     * Leaves the same result as setSslPinning with an empty set.
     */
    fun clearSslPinning() {
        ApiClientFactory.certificatePinner = null
    }

    fun setSslPinning(certificatePins: Set<String>) {
        val extractedDomain: String = try {
            URL(host).host
        } catch (e: Exception) {
            host.replace("https://", "").replace("http://", "").split("/")[0]
        }

        if (certificatePins.isEmpty()) {
            ApiClientFactory.certificatePinner = null
        } else {
            val builder = CertificatePinner.Builder()
            // Every pin is registered for the same domain. OkHttp accepts a connection when at
            // least one pin matches the served certificate chain.
            for (pin in certificatePins) {
                builder.add(extractedDomain, pin)
            }
            ApiClientFactory.certificatePinner = builder.build()
        }
    }

    fun initialize(
        onResult: (Result<HashMap<String, Any?>>) -> Unit,
    ) {
        // A new scope per call keeps each operation on its own Job. With SupervisorJob, a failing
        // child does not cancel other children of that scope. run() executes on a Dispatchers.IO
        // thread.
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        scope.launch {
            val coroutine = AntiFraudInitCoroutine(
                lib = this@AntiFraudLibrary,
                onResult = onResult,
                scope = scope,
            )
            coroutine.run()
        }
    }

    fun makeOperation(
        onResult: (Result<Unit>) -> Unit,
    ) {
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        scope.launch {
            // Same launch pattern as initialize. This runner gets only the callback and the scope.
            val coroutine = SessionRefresher(
                lib = this@AntiFraudLibrary,
                onResult = onResult,
                scope = scope,
            )
            coroutine.run()
        }
    }

    fun verifySmsCode(
        phoneNumber: String,
        code: String,
        onResult: (Result<String>) -> Unit,
    ) {
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        scope.launch {
            // phoneNumber and code go to the runner unchanged, with no checks here.
            val coroutine = SmsVerificationCoroutine(
                lib = this@AntiFraudLibrary,
                phoneNumber = phoneNumber,
                code = code,
                onResult = onResult,
                scope = scope,
            )
            coroutine.run()
        }
    }

    fun detectFraud(
        code: String,
        onResult: (Result<Boolean>) -> Unit,
    ) {
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        scope.launch {
            val coroutine = VerifyTransactionCoroutine(
                lib = this@AntiFraudLibrary,
                code = code,
                onResult = onResult,
                scope = scope,
            )
            coroutine.run()
        }
    }

    fun confirmFace(
        document: String,
        birthDate: String,
        onResult: (Result<Boolean>) -> Unit,
    ) {
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        scope.launch {
            // Arguments are passed by name, so their order here does not need to match the
            // runner's parameter order.
            val coroutine = FaceAuthenticationCoroutine(
                lib = this@AntiFraudLibrary,
                birthDate = birthDate,
                document = document,
                onResult = onResult,
                scope = scope,
            )
            coroutine.run()
        }
    }

    fun getClientInstanceId(
        onResult: (Result<String>) -> Unit,
    ) {
        // Runs synchronously on the caller's thread, unlike the launched operations. This read of
        // storeUtil.value may create the store.
        val value = storeUtil.value.getClientInstanceId()
        onResult(
            if (value != null) {
                Result.success(value)
            } else {
                // A missing id is reported as SDK_NO_APPLICATION_ID (103), with a message built by
                // StringDecoder.
                Result.failure(
                    AntiFraudError(
                        code = AntiFraudErrorCode.SDK_NO_APPLICATION_ID,
                        message = StringDecoder.decode(
                            27, 42, 42, 54, 51, 57, 59, 46, 51, 53, 52, 122, 19, 62, 122, 52, 53, 46, 122, 28,
                            53, 47, 52, 62
                        )
                    )
                )
            }
        )
    }

    fun isInitialized(): Boolean {
        // True when this instance holds INITIALIZED or the stored ACCOUNT_CREATED_KEY flag is set.
        // A missing flag reads as false.
        return (state == InitializationState.INITIALIZED) ||
            storeUtil.value.storage.preferences.getBoolean(StoreUtil.ACCOUNT_CREATED_KEY, false)
    }

    private fun handleAccountCreation(accountId: String) {
        storeUtil.value.storage.putString(StoreUtil.ACCOUNT_ID_KEY, accountId)
        storeUtil.value.storage.setFlag(StoreUtil.ACCOUNT_CREATED_KEY)
    }

    fun logout(
        onResult: (Result<Unit>) -> Unit,
    ) {
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        scope.launch {
            // The runner gets only the callback and its own scope.
            val coroutine = LogoutCoroutine(
                lib = this@AntiFraudLibrary,
                onResult = onResult,
                scope = scope,
            )
            coroutine.run()
        }
    }
}
