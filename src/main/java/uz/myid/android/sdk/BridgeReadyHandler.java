/*
 * Answers the bridge method "ready" at once with a success result that carries the request's id
 * and an empty JSON object. The result is returned directly, without suspending on the
 * continuation.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectBuilder;

import uz.click.evo.data.bridge.dto.BridgeRequestDto;

public final class BridgeReadyHandler implements BridgeMethodHandler {
    public final String method;

    public BridgeReadyHandler() {
        method = "ready";
    }

    @Override
    public Object handle(BridgeRequestDto bridgeRequestDto, Continuation continuation) {
        String id = bridgeRequestDto.getId();
        JsonObject object = new JsonObjectBuilder().build();
        return new OperationResult.Success(id, object);
    }

    @Override
    public String getMethod() {
        return method;
    }
}
