/*
 * Turns an operation outcome into a JSON string for the bridge. A success becomes a success DTO
 * carrying the result, and an error becomes an error DTO holding code, message and details. Both
 * carry the outcome's id and a boolean success flag.
 */
package uz.myid.android.sdk;

import kotlinx.serialization.json.Json;

import uz.click.evo.data.bridge.dto.BridgeErrorDto;
import uz.click.evo.data.bridge.dto.BridgeErrorResponseDto;
import uz.click.evo.data.bridge.dto.BridgeSuccessResponseDto;

public final class BridgeResponseSerializer {
    public final Json json;

    public BridgeResponseSerializer(Json json) {
        this.json = json;
    }

    /**
     * Only the two known outcome kinds produce JSON; any other subtype goes to Unreachable.fail().
     */
    public final String serialize(OperationResult result) {
        if (!(result instanceof OperationResult.Success)) {
            if (result instanceof OperationResult.Error) {
                OperationResult.Error error = (OperationResult.Error) result;
                // The error code is sent as its enum constant name, so renaming a constant changes
                // the JSON clients receive.
                return this.json.encodeToString(BridgeErrorResponseDto.Companion.serializer(), new BridgeErrorResponseDto(error.getId(), false, new BridgeErrorDto(error.getCode().name(), error.getMessage(), error.getDetails())));
            } else {
                Unreachable.fail();
                return null;
            }
        } else {
            OperationResult.Success success = (OperationResult.Success) result;
            return this.json.encodeToString(BridgeSuccessResponseDto.Companion.serializer(), new BridgeSuccessResponseDto(success.getId(), true, success.getResult()));
        }
    }
}
