/*
 * Bridges a web request for a delivery address to a separate address-picking screen and answers
 * each request id with one serialized response. choose records the id and launches the picker
 * through an activity-result launcher, and onActivityResult turns what comes back into a success
 * JSON object or an error, both passed to onResult. Only one selection can be pending at a time.
 * Its id is kept in the activity's saved state, so a result that arrives after the activity is
 * recreated can still be matched.
 */
package uz.myid.android.sdk

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.ComponentActivity
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

internal class ChooseAddressOrchestrator(
    private val activity: Activity,
    private val onResult: (String) -> Unit,
    private val responseFactory: BridgeResponseSerializer
) : ChooseAddressHandler {
    /**
     * The cast throws if the activity is not a ComponentActivity; both the saved-state registry
     * and the result launcher below need one.
     */
    private val componentActivity = activity as ComponentActivity
    /**
     * Id of a selection started before the activity was recreated, or null when nothing was
     * pending.
     */
    private var pendingRequestId: String? = componentActivity.savedStateRegistry
        .consumeRestoredStateForKey(SAVED_STATE_KEY)
        ?.getString(PENDING_REQUEST_ID_KEY)

    /**
     * Registered while this object is constructed, because the activity-result library expects
     * registration before the activity is started.
     */
    private val launcher = componentActivity.registerForActivityResult(ChooseAddressContract(), ::onActivityResult)

    init {
        // Saves the pending id under the same key it is restored from; an empty Bundle is saved
        // when nothing is pending.
        componentActivity.savedStateRegistry.registerSavedStateProvider(SAVED_STATE_KEY) {
            Bundle().apply {
                pendingRequestId?.let { putString(PENDING_REQUEST_ID_KEY, it) }
            }
        }
    }

    override fun choose(requestId: String) {
        if (!SdkVersionChecker.INSTANCE.isAtLeastOreo()) {
            sendError(requestId, ErrorCode.INTERNAL_ERROR, "Address selection is unsupported below Android API 26")
            return
        }

        // A second request gets an error under its own id, and the earlier selection keeps
        // running.
        if (pendingRequestId != null) {
            sendError(requestId, ErrorCode.INTERNAL_ERROR, "Address selection is already in progress")
            return
        }

        // Set before launching so that the result callback knows which request it answers.
        pendingRequestId = requestId
        launcher.launch(ComposeNavigator.createChooseAddressIntent(activity))
    }

    private fun onActivityResult(result: ActivityResult) {
        // A result with no recorded request is dropped and no response is sent.
        val requestId = pendingRequestId ?: return

        if (result.resultCode != Activity.RESULT_OK) {
            sendError(requestId, ErrorCode.CANCELLED, "Address selection cancelled")
            pendingRequestId = null
            return
        }

        handleResult(requestId, result.data)
        // Cleared only after the response is delivered, so a choose call made from inside onResult
        // still finds a selection in progress.
        pendingRequestId = null
    }

    /**
     * Missing data and an extra of another type both end in the "result is empty" error.
     */
    private fun handleResult(requestId: String, data: Intent?) {
        val address = data?.readAddressResult()
        if (address == null) {
            sendError(requestId, ErrorCode.INTERNAL_ERROR, "Address selection result is empty")
            return
        }

        // id, name, city and both flags are always written. Optional strings are left out when
        // null or blank, and coordinates when null, so a street of "  " adds no street key.
        onResult(
            responseFactory.serialize(
                OperationResult.Success(
                    id = requestId,
                    result = buildJsonObject {
                        putRequiredString("id", address.id)
                        putRequiredString("name", address.name)
                        putRequiredString("city", address.city)
                        putOptionalString("street", address.street)
                        putOptionalString("house", address.house)
                        putOptionalString("apartment", address.apartment)
                        putOptionalString("postal_code", address.postalCode)
                        putOptionalDouble("latitude", address.latitude)
                        putOptionalDouble("longitude", address.longitude)
                        putOptionalString("comment", address.comment)
                        putBoolean("is_default", address.isDefault)
                        putBoolean("is_active", address.isActive)
                        putOptionalString("entry", address.entry)
                        putOptionalString("floor", address.floor)
                        putOptionalString("locker_code", address.lockerCode)
                    }
                )
            )
        )
    }

    private fun Intent.readAddressResult(): DeliveryAddress? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelableExtra("choose_address_result_address", DeliveryAddress::class.java)
        } else {
            // Older releases use the untyped lookup with a safe cast, which gives null instead of
            // throwing when the type is wrong.
            @Suppress("DEPRECATION")
            getParcelableExtra<Parcelable>("choose_address_result_address") as? DeliveryAddress
        }
    }

    private fun JsonObjectBuilder.putRequiredString(key: String, value: String) {
        put(key, JsonPrimitive(value))
    }

    private fun JsonObjectBuilder.putOptionalString(key: String, value: String?) {
        val safeValue = value?.takeIf { it.isNotBlank() }
        if (safeValue != null) {
            put(key, JsonPrimitive(safeValue))
        }
    }

    private fun JsonObjectBuilder.putOptionalDouble(key: String, value: Double?) {
        if (value != null) {
            put(key, JsonPrimitive(value))
        }
    }

    private fun JsonObjectBuilder.putBoolean(key: String, value: Boolean) {
        put(key, JsonPrimitive(value))
    }

    /**
     * Every failure path goes through here, so errors share the success path's serializer and
     * onResult callback.
     */
    private fun sendError(requestId: String, code: ErrorCode, message: String) {
        onResult(
            responseFactory.serialize(
                OperationResult.Error(requestId, code, message)
            )
        )
    }

    private companion object {
        const val SAVED_STATE_KEY = "web_bridge_choose_address_orchestrator"
        const val PENDING_REQUEST_ID_KEY = "pending_request_id"
    }
}
