/*
 * Wraps the Android AdServices MeasurementManager's callback API as suspend functions for checking
 * status, registering sources and triggers, and deleting registrations. The create factory logs
 * the AdServices version and returns an implementation only when that version is 5 or higher, and
 * null otherwise, so callers must handle its absence. Each call suspends until the manager reports
 * through the callback that toOutcome builds from the continuation, and the suspension is
 * cancellable.
 */
package uz.myid.android.sdk

import android.adservices.measurement.DeletionRequest
import android.adservices.measurement.MeasurementManager
import android.adservices.measurement.WebSourceRegistrationRequest
import android.adservices.measurement.WebTriggerRegistrationRequest
import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.InputEvent
import kotlinx.coroutines.suspendCancellableCoroutine

internal abstract class MeasurementApi {
    class AdServicesMeasurement(private val manager: MeasurementManager) : MeasurementApi() {

        /**
         * Looks up the platform MeasurementManager from the context's system services.
         */
        constructor(context: Context) : this(context.getSystemService(MeasurementManager::class.java))


        override suspend fun deleteRegistrations(
            request: DeletionRequestSpec
        ) {
            // The type is Any because the result is discarded. Runnable::run as the executor runs
            // the callback directly on whatever thread the manager delivers it on, with no thread
            // switch.
            suspendCancellableCoroutine<Any> {
                manager.deleteRegistrations(
                    request.buildDeletionRequest(),
                    Runnable::run,
                    it.toOutcome()
                )
            }
        }


        /**
         * Returns the status code exactly as the manager reports it.
         */
        override suspend fun getMeasurementApiStatus(): Int = suspendCancellableCoroutine {
            manager.getMeasurementApiStatus(
                Runnable::run,
                it.toOutcome()
            )
        }

        /**
         * The input event is passed through unchanged and may be null.
         */
        override suspend fun registerSource(uri: Uri, inputEvent: InputEvent?) {
            suspendCancellableCoroutine<Any> {
                manager.registerSource(
                    uri,
                    inputEvent,
                    Runnable::run,
                    it.toOutcome()
                )
            }
        }

        override suspend fun registerTrigger(uri: Uri) {
            suspendCancellableCoroutine<Any> {
                manager.registerTrigger(
                    uri,
                    Runnable::run,
                    it.toOutcome()
                )
            }
        }

        override suspend fun registerWebSource(request: WebSourceRegistrationRequestSpec) {
            suspendCancellableCoroutine<Any> {
                manager.registerWebSource(
                    request.buildWebSourceRequest(),
                    Runnable::run,
                    it.toOutcome()
                )
            }
        }

        override suspend fun registerWebTrigger(request: WebTriggerRegistrationRequestSpec) {
            suspendCancellableCoroutine<Any> {
                manager.registerWebTrigger(
                    request.buildWebTriggerRequest(),
                    Runnable::run,
                    it.toOutcome()
                )
            }
        }

        private fun DeletionRequestSpec.buildDeletionRequest(): DeletionRequest {
            DeletionRequestBuilder()
            throw NullPointerException()
        }

        private fun WebSourceRegistrationRequestSpec.buildWebSourceRequest(): WebSourceRegistrationRequest {
            WebSourceRequestBuilder()
            throw NullPointerException()
        }

        private fun WebTriggerRegistrationRequestSpec.buildWebTriggerRequest(): WebTriggerRegistrationRequest {
            WebTriggerRequestBuilder()
            throw NullPointerException()
        }
    }

    companion object {
        /**
         * The version check must come first, because the AdServicesMeasurement constructor needs
         * the MeasurementManager service from the context.
         */
        fun create(context: Context): MeasurementApi? {
            Log.d("MeasurementManager", "AdServicesInfo.version=${AdServicesInfo.version}")
            return when {
                AdServicesInfo.version >= 5 -> AdServicesMeasurement(context)
                else -> null
            }
        }
    }

    /**
     * Each abstract call suspends until the underlying platform request finishes.
     */
    abstract suspend fun getMeasurementApiStatus(): Int

    abstract suspend fun registerSource(
        uri: Uri,
        inputEvent: InputEvent?
    )

    abstract suspend fun registerWebSource(
        request: WebSourceRegistrationRequestSpec
    )

    abstract suspend fun registerTrigger(
        uri: Uri
    )

    abstract suspend fun registerWebTrigger(
        request: WebTriggerRegistrationRequestSpec
    )

    abstract suspend fun deleteRegistrations(
        request: DeletionRequestSpec
    )
}
