/*
 * Bridges pay requests between a sheet and a response callback. Incoming PayArgs are published on
 * a state flow that starts at null, and dismiss resets it to null. getSheetState exposes that flow
 * read-only. Validation outcomes are converted to an operation result, serialized, and handed to
 * the callback as a string.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectBuilder;

public final class PayBridgeHandler implements Callback2 {
    public final BridgeResponseSerializer bridgeProcessor;
    public final MutableStateFlow<PayArgs> responseFlow;
    public final Function1<String, ?> onResponse;
    /**
     * Read-only view of responseFlow, so observers cannot set its value; only onEvent and dismiss
     * change it.
     */
    public final StateFlow<PayArgs> responses;

    public PayBridgeHandler(BridgeResponseSerializer bridgeProcessor2, Function1<String, ?> responseListener) {
        this.bridgeProcessor = bridgeProcessor2;
        this.onResponse = responseListener;
        this.responseFlow = StateFlowKt.MutableStateFlow(null);
        this.responses = FlowKt.asStateFlow(responseFlow);
    }

    @Override
    public void onEvent(PayArgs event) {
        this.responseFlow.setValue(event);
    }

    public final void dismiss() {
        this.responseFlow.setValue(null);
    }

    /**
     * Any failure while converting, serializing or delivering is logged and swallowed, so no
     * exception reaches the caller of onResult.
     */
    public final void onResult(AnalyticsEvent9 event) {
        try {
            this.onResponse.invoke(this.bridgeProcessor.serialize(toPayRequest(event)));
        } catch (Throwable failure) {
            Logger.INSTANCE.logError(failure, "Failed to deliver pay bridge response");
        }
    }

    /**
     * A successful validation carries the event id and an empty JSON object. A failed one becomes
     * an error with the same id, PERMISSION_DENIED and a fixed message. Any other event type goes
     * to Unreachable.fail.
     */
    public final OperationResult toPayRequest(AnalyticsEvent9 event) {
        if (event instanceof AnalyticsEvent9.ValidationSucceeded) {
            String id = ((AnalyticsEvent9.ValidationSucceeded) event).getId();
            JsonObject build = new JsonObjectBuilder().build();
            return new OperationResult.Success(id, build);
        } else if (event instanceof AnalyticsEvent9.ValidationFailed) {
            return new OperationResult.Error(((AnalyticsEvent9.ValidationFailed) event).getId(), ErrorCode.PERMISSION_DENIED, "service_id is not allowed for this miniapp", null);
        } else {
            Unreachable.fail();
            return null;
        }
    }

    public final StateFlow<PayArgs> getSheetState() {
        return this.responses;
    }
}
