/*
 * Implements ApiClient. upload forwards its arguments to PaymentApi unchanged. fetch starts a
 * profile fetch only when the checker reports enabled and the key is allowlisted in a fixed map.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import okhttp3.RequestBody

class TransferRequestSender(
    private val api: PaymentApi,
    private val storage: FeatureFlagsChecker,
    private val transferService: CodeSender,
    private val messenger: SettingsDataStore,
) : ApiClient {

    companion object {
        private val featureFlags = mapOf(
            "transfer.account" to true,
            "chat.send.message" to true,
            "transfer.client" to true
        )
    }

    override suspend fun upload(
        input: String,
        generator: Long,
        body: RequestBody,
        condition: Map<String, Any?>
    ): OperationResult<DocumentResponse?, PaymentError> {
        return api.sendRawRequest(input, generator, body, condition)
    }

    override suspend fun fetch(profileId: String, featureKey: String) {
        // coroutineScope does not return until the launched fetch completes, so callers wait for
        // it.
        coroutineScope {
            // A key missing from the map yields null, which fails the == true test, so unknown
            // keys fetch nothing.
            if (storage.isEnabled() && featureFlags[featureKey] == true) {
                launch { transferService.fetchProfile(profileId) }
            }
        }
    }
}
