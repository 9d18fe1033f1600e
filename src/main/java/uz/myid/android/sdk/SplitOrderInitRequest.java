/*
 * Describes the "get_payment_url" call as a POST to the split order init path with a JSON body.
 * The checkout id is read from the DTO once, at construction. getJsonBody serializes the same DTO
 * with the default Json instance on each call.
 */
package uz.myid.android.sdk;

import com.yandex.pay.lite.data.network.requests.url.GetPaymentUrlRequestDto;

import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

public final class SplitOrderInitRequest extends BaseRequest {
    public final GetPaymentUrlRequestDto request;
    public final String checkoutId;
    public final String name = "get_payment_url";
    public final String path = "api/v1/split/order/init";
    public final HttpMethod2 httpMethod;
    /**
     * Marks the body as JSON, matching what getJsonBody produces.
     */
    public final RequestConverter contentType = RequestConverter.JsonBody.INSTANCE;

    public SplitOrderInitRequest(GetPaymentUrlRequestDto request) {
        this.request = request;
        this.checkoutId = request.getCheckoutId();
        this.httpMethod = HttpMethod2.POST;
    }

    @Override
    public String getCheckoutId() {
        return this.checkoutId;
    }

    @Override
    public HttpMethod2 getHttpMethod() {
        return this.httpMethod;
    }

    @Override
    public RequestConverter getContentType() {
        return this.contentType;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getPath() {
        return this.path;
    }

    @Override
    public JsonObject getJsonBody() {
        Json json = Json.Default;
        GetPaymentUrlRequestDto getPaymentUrlRequestDto = this.request;
        json.getSerializersModule();
        // The DTO is encoded to a JSON element and then taken as an object, so it must encode to a
        // JSON object rather than a primitive or an array.
        return JsonElementKt.getJsonObject(json.encodeToJsonElement((SerializationStrategy) GetPaymentUrlRequestDto.Companion.serializer(), getPaymentUrlRequestDto));
    }
}
