/*
 * Answers the page's getLocation bridge call in stages: check permissions and ask for them if none
 * is held, check the device location settings and let the user fix them in a system dialog, then
 * fetch one location and send it back. Successes and errors are both serialized by resultMapper
 * and passed to resultCallback, while handle itself returns null. pendingRequest links the
 * activity-result callbacks back to the request in flight. Both launchers are registered while the
 * handler is built, so the activity must be a ComponentActivity, or the cast throws.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import android.Manifest
import android.app.Activity
import android.content.IntentSender
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.activity.ComponentActivity
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import uz.click.evo.data.bridge.dto.BridgeRequestDto
import uz.click.evo.data.bridge.dto.GetLocationParamsDto

class LocationRequestHandler(
  private val activity: Activity,
  private val resultCallback: (Any?) -> Unit,
  private val resultMapper: BridgeResponseSerializer,
  private val locationClient: SessionSource,
  private val settingsClient: SettingsClientWrapper,
  private val scope: CoroutineScope,
) : LocationRequester {

  /**
   * The request waiting on a permission or settings dialog; the launcher callbacks read it because
   * their results carry no request id. Only the newest request is kept.
   */
  private var pendingRequest: PendingLocationRequest? = null

  private val permissionLauncher = (activity as ComponentActivity)
    .registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
      it -> onPermissionsResult(it)
    }

  private val settingsLauncher = (activity as ComponentActivity)
    .registerForActivityResult(SettingsRequestContract()) {
      it -> onSettingsResult(it)
    }

  override val method: String = "getLocation"

  /**
   * The page's getLocation: its accuracy ("balanced" when none) and whether either location permission is held;
   * the answer goes to the page later.
   */
  override suspend fun handle(request: BridgeRequestDto): OperationResult? {
    val params = Json.decodeFromJsonElement(GetLocationParamsDto.serializer(), request.params)
    // Either permission counts, so an app holding only coarse access goes straight to the settings
    // check.
    requestLocation(params.accuracy, request.id, listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
      .any { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED })
    return null
  }

  override fun requestLocation(
    accuracy: String,
    requestId: String,
    hasLocationPermissions: Boolean
  ) {
    val request = PendingLocationRequest(accuracy, requestId)
    // Stored before any dialog opens, because the permission and settings callbacks read it; a
    // dialog result that arrives after a newer call is applied to the newer request.
    pendingRequest = request

    if (!hasLocationPermissions) {
      // Asks for both; onPermissionsResult continues if at least one is granted.
      permissionLauncher.launch(
        arrayOf(
          Manifest.permission.ACCESS_COARSE_LOCATION,
          Manifest.permission.ACCESS_FINE_LOCATION
        )
      )
    } else {
      checkLocationSettings(request)
    }
  }

  private fun checkLocationSettings(request: PendingLocationRequest) {
    scope.launch {
      // Priority is derived again from the stored accuracy text, so fetchLocation ends up with the
      // same value.
      val priority = request.accuracy.toPriority()

      // Three outcomes: settings already satisfy the priority, they can be fixed through a system
      // dialog whose result comes back in onSettingsResult, or they cannot be fixed, which is
      // reported as PERMISSION_DENIED.
      when (val result = settingsClient.checkSettings(priority)) {
        is SettingsClientWrapper.SettingsResult.Success -> {
          fetchLocation(request)
        }
        is SettingsClientWrapper.SettingsResult.Resolvable -> {
          // Launch system dialog to enable GPS
          try {
            val intentSenderRequest = IntentSenderRequest.Builder(
              result.exception.resolution
            ).build()

            // The request stays pending here so onSettingsResult can find it when the dialog
            // closes.
            settingsLauncher.launch(intentSenderRequest)
          } catch (e: IntentSender.SendIntentException) {
            sendError(
              request.requestId,
              ErrorCode.INTERNAL_ERROR,
              e.message ?: "Failed to open location settings dialog"
            )
            clearIfPending(request)
          }
        }
        is SettingsClientWrapper.SettingsResult.Unavailable -> {
          sendError(
            request.requestId,
            ErrorCode.PERMISSION_DENIED,
            "Location services are unavailable"
          )
          clearIfPending(request)
        }
      }
    }
  }

  private fun fetchLocation(request: PendingLocationRequest) {
    scope.launch {
      val priority = request.accuracy.toPriority()

      runCatching {
        // A null location becomes an exception, so it takes the same error path as a thrown
        // failure and carries this message.
        checkNotNull(locationClient.fetchSession(priority)) { "Failed to get location" }
      }.onSuccess { location ->
        val locationMap = buildJsonObject {
          // The reply body has the keys lat and long, for example {"lat":41.3,"long":69.2}.
          put("lat", JsonPrimitive(location.latitude))
          put("long", JsonPrimitive(location.longitude))
        }

        resultCallback(
          resultMapper.serialize(
            OperationResult.Success(request.requestId, locationMap)
          )
        )

        clearIfPending(request)
      }.onFailure { throwable ->
        val errorMessage = throwable.message ?: "Failed to get location"
        sendError(request.requestId, ErrorCode.INTERNAL_ERROR, errorMessage)
        clearIfPending(request)
      }
    }
  }

  private fun onSettingsResult(result: ActivityResult) {
    // With no pending request left, the dialog result is dropped without a reply.
    val request = pendingRequest ?: return

    if (result.resultCode == Activity.RESULT_OK) {
      // User enabled GPS, proceed
      fetchLocation(request)
    } else {
      // User cancelled or denied
      sendError(
        request.requestId,
        ErrorCode.PERMISSION_DENIED,
        "Location services are disabled"
      )
      // Cleared directly, since the request was read from pendingRequest at the top of this same
      // callback.
      pendingRequest = null
    }
  }

  private fun onPermissionsResult(permissions: Map<String, Boolean>) {
    // One grant is enough; for example {COARSE: true, FINE: false} still moves on to the settings
    // check.
    val hasPermission = permissions.values.any { it }

    val request = pendingRequest ?: return

    if (hasPermission) {
      checkLocationSettings(request)
    } else {
      sendError(
        request.requestId,
        ErrorCode.PERMISSION_DENIED,
        "Location permission denied"
      )
      pendingRequest = null
    }
  }

  // An earlier request that ends late leaves a newer pending one in place.
  private fun clearIfPending(request: PendingLocationRequest) {
    if (pendingRequest === request) pendingRequest = null
  }

  private fun String.toPriority(): LocationPriority {
    // Matching ignores case, so "HIGH" and "high" both give HIGH; any other text gives BALANCED.
    return when (this.lowercase()) {
      "high" -> LocationPriority.HIGH
      "low" -> LocationPriority.LOW
      else -> LocationPriority.BALANCED
    }
  }

  private fun sendError(requestId: String, code: ErrorCode, message: String) {
    // Errors use the same serializer and callback as successes, tagged with the request id so the
    // page can match them.
    resultCallback(
      resultMapper.serialize(OperationResult.Error(requestId, code, message))
    )
  }
}
