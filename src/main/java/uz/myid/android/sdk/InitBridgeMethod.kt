/*
 * Answers the bridge "init" request. The params are decoded only to check that they parse. A
 * capability result is then encoded and returned under the request's id.
 */
package uz.myid.android.sdk

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject
import uz.click.evo.data.bridge.dto.BridgeRequestDto
import uz.click.evo.data.bridge.dto.InitParamsDto
import uz.click.evo.data.bridge.dto.InitResultDto

/**
 * Validates the SDK [InitParamsDto] and replies with the SDK capabilities,
 * including `getLocation` support reported by [LocationSource].
 */
class InitBridgeMethod(
    private val json: Json,
    private val jsonProvider: JsonHolder,
    private val locationSource: LocationSource,
) : BridgeMethodHandler {

    override val method: String = "init"

    override suspend fun handle(dto: BridgeRequestDto): OperationResult {
        // The decoded value is discarded. Any failure returns INVALID_PARAMS with the request id
        // instead of throwing.
        runCatching {
            jsonProvider.json.decodeFromJsonElement(
                deserializer = InitParamsDto.serializer(),
                element = dto.params,
            )
        }.onFailure {
            return OperationResult.Error(
                id = dto.id,
                code = ErrorCode.INVALID_PARAMS,
                message = "Invalid init params",
            )
        }

        // The version and platform strings are fixed. The getLocation entry lists whatever
        // LocationSource supports at call time.
        val result = InitResultDto(
            "1.0.0",
            "android",
            mapOf(
                "getLocation" to locationSource.supportedSources(),
            ),
            null,
        )
        // Encoding uses the injected json instance, while decoding above used jsonProvider's
        // instance.
        return OperationResult.Success(
            id = dto.id,
            result = json.encodeToJsonElement(result).jsonObject,
        )
    }

    companion object
}
