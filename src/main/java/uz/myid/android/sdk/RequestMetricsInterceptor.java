/*
 * OkHttp interceptor that times each request and records failures per endpoint into
 * NetworkMetrics. Unsuccessful responses are recorded by status code, and non-retryable exceptions
 * by error key before being rethrown.
 */
package uz.myid.android.sdk;

import java.io.IOException;

import kotlin.collections.CollectionsKt;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class RequestMetricsInterceptor implements Interceptor {

    public final NetworkMetrics metrics;

    public RequestMetricsInterceptor(NetworkMetrics metrics) {
        this.metrics = metrics;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // The endpoint key comes from the URL's path segments via CollectionsKt.E0; a null result
        // becomes an empty key.
        String endpoint = (String) CollectionsKt.E0(request.url().pathSegments());
        if (endpoint == null) endpoint = "";

        long start = System.nanoTime();
        try {
            Response response = chain.proceed(request);
            if (!response.isSuccessful()) {
                metrics.recordError(endpoint, String.valueOf(response.code()));
            }
            return response;
        } catch (Exception error) {
            if (!NetworkErrorKt.isRetryable(error)) {
                metrics.recordError(endpoint, NetworkErrorKt.errorKey(error));
            }
            throw error;
        } finally {
            // Runs on success and on failure alike. Nanoseconds divided by 1,000,000.0 give
            // milliseconds; for example, 2,500,000 ns records 2.5.
            metrics.recordDuration(endpoint, (System.nanoTime() - start) / 1_000_000.0);
        }
    }
}
