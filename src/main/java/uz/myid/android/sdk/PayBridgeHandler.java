package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectBuilder;

/**
 * Keeps the latest incoming event in a state flow, which starts as null, and serializes replies
 * for the listener.
 */
public final class PayBridgeHandler implements Callback2 {
    public final BridgeResponseSerializer bridgeProcessor;
    public final MutableStateHolder responseFlow;
    public final Function1 onResponse;
    public final ReadableStateHolder responses;

    public PayBridgeHandler(BridgeResponseSerializer bridgeProcessor2, Function1 responseListener) {
        this.bridgeProcessor = bridgeProcessor2;
        this.onResponse = responseListener;
        this.responseFlow = StateFlowFactory.create(null);
        this.responses = FlowExtensionsKt.toSharedFlow(responseFlow);
    }

    @Override
    public void onEvent(PayArgs event) {
        this.responseFlow.setValue(event);
    }

    public final void clearState() {
        // Resets the flow to its initial null so the same event is not seen again.
        this.responseFlow.setValue(null);
    }

    /**
     * Any Throwable from mapping, serializing or the listener is caught and logged, so this method
     * never throws.
     */
    public final void deliverResponse(AnalyticsEvent9 event) {
        Object result;
        try {
            Result2.Companion companion = Result2.Companion;
            this.onResponse.invoke(this.bridgeProcessor.serialize(toPayRequest(event)));
            result = Result2.unbox(Unit.INSTANCE);
        } catch (Throwable error) {
            Result2.Companion companion2 = Result2.Companion;
            result = Result2.unbox(ResultUtils.createFailure(error));
        }
        Throwable failure = Result2.exceptionOrNull(result);
        if (failure != null) {
            Logger4.logError(failure, "Failed to deliver pay bridge response");
        }
    }

    public final OperationResult toPayRequest(AnalyticsEvent9 event) {
        // A card-check result becomes a success with an empty JSON object as its payload.
        if (event instanceof AnalyticsEvent9.CardCheckResult) {
            String id = ((AnalyticsEvent9.CardCheckResult) event).getId();
            JsonObject build = new JsonObjectBuilder().build();
            return new OperationResult.Success(id, build);
        } else if (event instanceof AnalyticsEvent9.CardCheckStarted) {
            return new OperationResult.Error(((AnalyticsEvent9.CardCheckStarted) event).getId(), ErrorCode.PERMISSION_DENIED, "service_id is not allowed for this miniapp", null, 8, null);
        } else {
            // Any other event type is treated as unreachable.
            unnamed.UnexpectedBranch.raise();
            return null;
        }
    }

    public final ReadableStateHolder getResponseFlow() {
        return this.responses;
    }
}
