/*
 * Describes a POST request to api/v1/split/order/status whose JSON body is the serialized
 * GetPaymentStatusRequestDto. Fixed fields supply the status name, path, method and default auth
 * mode. The checkout id is read from the DTO once, when the object is constructed.
 */
package uz.myid.android.sdk;

import com.yandex.pay.lite.data.network.requests.status.GetPaymentStatusRequestDto;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

public final class GetPaymentStatusRequest extends BaseRequest {
    public final GetPaymentStatusRequestDto request;
    public final String checkoutId;
    public final String statusName = "get_payment_status";
    public final String endpointPath = "api/v1/split/order/status";
    public final HttpMethod2 httpMethod = 
      HttpMethod2.POST;
    
    public final RequestConverter authMode;
    
    /**
     * request must not be null, since getCheckoutId is called on it right away; checkoutId then
     * keeps the value read at this point.
     */
    public GetPaymentStatusRequest(GetPaymentStatusRequestDto request) {
        super();
        this.request = request;
        checkoutId = request.getCheckoutId();
        authMode = RequestConverter.Default.INSTANCE;
    }
    
    @Override
    public String getCheckoutId() {
        return checkoutId;
    }
    
    @Override
    public HttpMethod2 getHttpMethod() {
        return httpMethod;
    }
    
    @Override
    public RequestConverter getAuthMode() {
        return authMode;
    }
    
    @Override
    public String getStatusName() {
        return statusName;
    }
    
    @Override
    public String getEndpointPath() {
        return endpointPath;
    }
    
    @Override
    public JsonObject buildBody() {
        Json json = Json.Default;
        GetPaymentStatusRequestDto request = this.request;
        json.getSerializersModule();
        // Encodes the DTO with its generated serializer and treats the result as a JsonObject;
        // getJsonObject throws IllegalArgumentException if the encoded element is not an object.
        return JsonElementKt.getJsonObject(
                json.encodeToJsonElement(GetPaymentStatusRequestDto.Companion.serializer(), request));
    }
}
