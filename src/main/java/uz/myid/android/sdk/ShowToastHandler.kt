/*
 * Handles the "showToast" bridge method. It decodes the request params into ShowToastParamsDto,
 * checks the message and the duration, then publishes the toast through EventSink2 and returns a
 * success with an empty JSON result. Every failed check returns OperationResult.Error with
 * INVALID_PARAMS and the request id, and no toast is published.
 */
package uz.myid.android.sdk

import java.util.Locale
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import uz.click.evo.data.bridge.dto.BridgeRequestDto
import uz.click.evo.data.bridge.dto.ShowToastParamsDto

class ShowToastHandler(
    val jsonFactory: JsonHolder,
    val toastPresenter: EventSink2,
) : BridgeMethodHandler {

    override val method: String = "showToast"

    override suspend fun handle(request: BridgeRequestDto): OperationResult {
        val params = request.params
        // runCatching turns any decoding exception into null, which the elvis operator then
        // reports as invalid params.
        val parsed = runCatching {
            jsonFactory.json.decodeFromJsonElement<ShowToastParamsDto>(params)
        }.getOrNull()
            ?: return OperationResult.Error(
                id = request.id,
                code = ErrorCode.INVALID_PARAMS,
                message = "Invalid showToast params",
            )

        // isBlank rejects both empty strings and whitespace-only messages.
        if (parsed.message.isBlank()) {
            return OperationResult.Error(
                id = request.id,
                code = ErrorCode.INVALID_PARAMS,
                message = "message must not be blank",
            )
        }

        // The comparison ignores case, so "LONG" and "Short" are accepted. Locale.ROOT keeps the
        // lowercasing independent of the device's language rules.
        val duration = when (parsed.duration.lowercase(Locale.ROOT)) {
            "short" -> ToastDuration.SHORT
            "long" -> ToastDuration.LONG
            else -> return OperationResult.Error(
                id = request.id,
                code = ErrorCode.INVALID_PARAMS,
                message = "duration must be one of: short, long",
            )
        }

        // The toast is published before the success result is built, so the caller only sees
        // success once publish has returned without throwing.
        toastPresenter.publish(parsed.message, duration)

        return OperationResult.Success(
            id = request.id,
            result = buildJsonObject { },
        )
    }
}
