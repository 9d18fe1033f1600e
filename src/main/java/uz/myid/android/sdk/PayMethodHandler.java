/*
 * Handles the bridge method named pay: decodes the request params into PayParamsDto, validates
 * them, and on success dispatches a PayArgs event carrying the request id, the three pay params
 * and the mini app id from paymentInfoSource. Every failure returns an OperationResult.Error with
 * INVALID_PARAMS and the request id.
 */
package uz.myid.android.sdk;

import java.math.BigDecimal;

import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonObject;

import uz.click.evo.data.bridge.dto.BridgeRequestDto;
import uz.click.evo.data.bridge.dto.PayParamsDto;

public final class PayMethodHandler implements BridgeMethodHandler {

    public final JsonHolder jsonProvider;
    public final String method;
    public final PaymentInfoSource paymentInfoSource;
    public final Callback2 eventDispatcher;

    public PayMethodHandler(JsonHolder jsonProvider, PaymentInfoSource paymentInfoSource, Callback2 eventDispatcher) {
        this.jsonProvider = jsonProvider;
        this.paymentInfoSource = paymentInfoSource;
        this.eventDispatcher = eventDispatcher;
        this.method = "pay";
    }

    @Override
    public Object handle(BridgeRequestDto bridgeRequestDto, Continuation continuation) {
        JsonObject params = bridgeRequestDto.getParams();
        PayParamsDto payParamsDto;
        BigDecimal amount;
        try {
            Json json = this.jsonProvider.getJson();
            payParamsDto = (PayParamsDto) json.decodeFromJsonElement((DeserializationStrategy) PayParamsDto.Companion.serializer(), params);
        } catch (Throwable error) {
            payParamsDto = null;
        }
        if (payParamsDto != null) {

            // Checks run in order and stop at the first failure; service_id must parse as an Int,
            // so "12" passes while "12a" or a value out of Int range fails.
            if (StringsKt.toIntOrNull(payParamsDto.getServiceId()) == null) {
                return invalidParams(bridgeRequestDto.getId(), "service_id must be a number");
            }
            if (StringsKt.isBlank(payParamsDto.getTransactionParam())) {
                return invalidParams(bridgeRequestDto.getId(), "transaction_param must not be blank");
            }

            amount = StringsKt.toBigDecimalOrNull(payParamsDto.getAmount());
            // The amount must parse as a BigDecimal above zero: "12.50" passes, while "0", "-1"
            // and "abc" fail.
            if (amount == null || amount.compareTo(BigDecimal.ZERO) <= 0) {
                return invalidParams(bridgeRequestDto.getId(), "amount must be a positive number (N.NN)");
            }
            // The event carries the original amount string rather than the parsed BigDecimal, and
            // the method returns null instead of a result object.
            this.eventDispatcher.onEvent(new PayArgs(bridgeRequestDto.getId(), payParamsDto.getServiceId(), payParamsDto.getAmount(), payParamsDto.getTransactionParam(), this.paymentInfoSource.getMiniAppId()));
            return null;
        }
        return invalidParams(bridgeRequestDto.getId(), "Invalid pay params");
    }

    public final OperationResult.Error invalidParams(String id, String message) {
        return new OperationResult.Error(id, ErrorCode.INVALID_PARAMS, message, null);
    }

    @Override
    public String getMethod() {
        return this.method;
    }
}
