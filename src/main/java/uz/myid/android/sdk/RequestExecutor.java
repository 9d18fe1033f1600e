/*
 * Contract for running ApiRequests, with or without a header map, and for reset.
 */
package uz.myid.android.sdk;

import java.util.Map;

public interface RequestExecutor {
    void reset();

    ApiResponse execute(ApiRequest request, Map headers) throws ApiException3, LightweightException2, ServerException;

    ApiResponse executeDefault(ApiRequest request) throws ApiException3, LightweightException2, ServerException;

}
