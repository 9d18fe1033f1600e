/*
 * Sends tracker events as JSON POSTs and fetches configuration with GETs, both to the same path
 * under the configured API base URL, through one OkHttp client built once in the constructor.
 * Before building, the constructor chooses the TLS setup: SSLPinningHelper adds host pins and a
 * certificate-checking interceptor, or, in unsafe mode, the builder is left as it is. Both request
 * methods return cold Singles that run a blocking call on subscription and send the api-key,
 * tenant and platform headers. They turn non-2xx replies into IOExceptions carrying the status and
 * body, and close any response they receive.
 */
package ai.renteria.tracker.service.network;

import ai.renteria.tracker.core.contract.NetworkService;
import ai.renteria.tracker.core.model.Event;
import ai.renteria.tracker.core.model.TrackerConfiguration;
import ai.renteria.tracker.service.security.SSLPinningHelper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import io.reactivex.rxjava3.core.Single;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import uz.myid.android.sdk.GzipUtil;
import uz.myid.android.sdk.JsonUtil;
import uz.myid.android.sdk.TrackerLog;

/**
 * Implementation of NetworkService using OkHttp
 */
public class DefaultNetworkService implements NetworkService {

    private static final String TAG = "NetworkService";

    private final Context context;
    private final TrackerConfiguration configuration;
    /**
     * Shared by both request methods and released by shutdown; the pinning choice made in the
     * constructor stays fixed for the client's lifetime.
     */
    private final OkHttpClient httpClient;

    private static final String CONTENT_ENCODING = null;

    private static final String HEADER_API_KEY = "api-key";
    private static final String HEADER_TENANT = "tenant";
    private static final String HEADER_PLATFORM = "platform";
    private static final String HEADER_CONTENT_TYPE = "Content-Type";
    private static final String HEADER_CONTENT_ENCODING = "Content-Encoding";
    private static final String MEDIA_TYPE_JSON = "application/json; charset=utf-8";

    public DefaultNetworkService(final Context context, 
                                final TrackerConfiguration configuration,
                                final SSLPinningHelper configurator) {
        this.context = context;
        this.configuration = configuration;

        // All three timeouts take the same configured value and apply per phase: with 10000 ms,
        // connecting, each read wait and each write wait may each take up to 10 s, so a whole call
        // can run longer than 10 s.
        final OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(configuration.getRequestTimeoutMs(), TimeUnit.MILLISECONDS)
                .readTimeout(configuration.getRequestTimeoutMs(), TimeUnit.MILLISECONDS)
                .writeTimeout(configuration.getRequestTimeoutMs(), TimeUnit.MILLISECONDS);

        // Check unsafe mode first - bypasses all SSL pinning
        if (configuration.isUnsafeMode()) {
            // Only logs a warning; the builder comes back unchanged, so OkHttp's default TLS
            // handling applies and no pins or interceptor are added.
            configureUnsafe(builder);
        } else {
            // Configure standard SSL pinning
            configurator.apply(builder);
        }

        // The pinner and interceptor added by apply must already be on the builder here, because
        // build() takes the builder's settings at this point.
        this.httpClient = builder.build();
    }

    @Override
    public Single<String> sendEvent(final Event event) {
        // fromCallable defers the work: nothing is sent until subscription, the HTTP call blocks
        // the subscribing thread, and each new subscription serializes and sends the event again.
        // Anything thrown reaches the subscriber as onError.
        return Single.fromCallable(() -> {
            final String baseUrl = configuration.getApiUrl();
            // Plain concatenation: a base of X gives X/sentinel/v1, and a base ending in a slash
            // gives a double slash. fetchConfiguration targets the same path.
            final String url = baseUrl + "/sentinel/v1";

            // Stays null when the event is null or Gson fails; the send then fails with an
            // IOException.
            String json = null;
            if (null != event) {
                try {
                    json = JsonUtil.GSON.toJson(event);
                } catch (Exception e) {
                    TrackerLog.error("JsonUtil", "Error converting to JSON", e);
                    json = null;
                }
            }
            if (null == json) {
                throw new IOException("Event could not be converted to JSON");
            }

            TrackerLog.debug(TAG, "Sending event to: " + url);
            TrackerLog.debug(TAG, "Event payload: " + json);

            final Request.Builder requestBuilder = new Request.Builder()
                    .url(url);

            // Only the exact value "gzip" selects the compressed branch; any other value,
            // including null, sends the JSON as a text body.
            final String contentEncoding = CONTENT_ENCODING;
            if (null != contentEncoding && contentEncoding.equals("gzip")) {
                // The string's bytes come from the platform default charset; this body has no
                // media type, so the Content-Type header added below is what declares JSON.
                requestBuilder.post(RequestBody.create(GzipUtil.compress(json.getBytes()), null));
                requestBuilder.addHeader(HEADER_CONTENT_ENCODING, contentEncoding);
            } else {
                requestBuilder.post(RequestBody.create(json,
                        MediaType.parse(MEDIA_TYPE_JSON)));
            }

            // Headers are appended after whatever the branch above set. This runs before the try
            // block, so an exception while building the request is not wrapped into IOException.
            final Request request = requestBuilder
                    .addHeader(HEADER_API_KEY, configuration.getApiKey())
                    .addHeader(HEADER_TENANT, configuration.getTenant())
                    .addHeader(HEADER_PLATFORM, "mobile")
                    .addHeader(HEADER_CONTENT_TYPE, MEDIA_TYPE_JSON)
                    .build();

            Response response = null;
            try {
                // execute() blocks until a response arrives or a timeout or I/O error fires; those
                // errors are IOExceptions and pass through the catch unchanged, including
                // SSLPeerUnverifiedException from the pinning interceptor.
                response = httpClient.newCall(request).execute();

                if (response == null) {
                    throw new IOException("Response is null");
                }

                // isSuccessful covers codes 200 to 299 only. For a 500 the message reads "HTTP 500
                // - <url> - <body>", and the body part is left out if reading it fails.
                if (!response.isSuccessful()) {
                    String errorMsg = "HTTP " + response.code() + " - " + url;
                    try {
                        // Only read error response body if it exists
                        if (response.body() != null) {
                            errorMsg += " - " + response.body().string();
                        }
                    } catch (Exception e) {
                        TrackerLog.error(TAG, "Error reading error response body", e);
                    }
                    TrackerLog.error(TAG, errorMsg);
                    // The catch below rethrows this IOException as is, so the subscriber sees the
                    // status text directly.
                    throw new IOException(errorMsg);
                }

                // Handle a missing response body
                if (response.body() == null) {
                    TrackerLog.warn(TAG, "Response body is null, event may not have been processed");
                    // A 2xx reply without a body counts as success and yields an empty string,
                    // unlike fetchConfiguration, which fails in that case.
                    return "";
                }
                
                // string() reads the whole body into memory and consumes it, so it can be read
                // only once. event is non-null here because a null event already failed at the
                // JSON step.
                final String responseBody = response.body().string();
                TrackerLog.debug(TAG, "Event sent successfully: " + event.getName());
                return responseBody;
                
            } catch (Exception e) {
                TrackerLog.error(TAG, "Network error while sending event", e);
                // Wrap non-IO exceptions in IOException
                if (e instanceof IOException) {
                    throw e;
                }
                // Any other exception, such as a runtime error from OkHttp, is wrapped with its
                // cause, so failures inside the call reach the subscriber as IOException.
                throw new IOException("Network request failed", e);
            } finally {
                // Ensure response is always closed in finally block
                if (response != null) {
                    try {
                        // Closing releases the connection; a close failure is only logged, so it
                        // cannot replace the returned value or the exception already being thrown.
                        response.close();
                    } catch (Exception e) {
                        TrackerLog.error(TAG, "Error closing response", e);
                    }
                }
            }
        });
    }

    @Override
    public Single<String> fetchConfiguration() {
        // Same flow as sendEvent but with a bodiless GET to the same URL; the raw response text is
        // returned for the caller to parse.
        return Single.fromCallable(() -> {
            final String baseUrl = configuration.getApiUrl();
            final String url = baseUrl + "/sentinel/v1";

            TrackerLog.debug(TAG, "Fetching configuration from: " + url);

            final Request request = new Request.Builder()
                    .url(url)
                    .get()
                    .addHeader(HEADER_API_KEY, configuration.getApiKey())
                    .addHeader(HEADER_TENANT, configuration.getTenant())
                    .addHeader(HEADER_PLATFORM, "mobile")
                    .build();

            Response response = null;
            try {
                response = httpClient.newCall(request).execute();

                if (response == null) {
                    throw new IOException("Response is null");
                }

                if (!response.isSuccessful()) {
                    String errorMsg = "HTTP " + response.code() + " - " + url;
                    try {
                        // Only read error response body if it exists
                        if (response.body() != null) {
                            errorMsg += " - " + response.body().string();
                        }
                    } catch (Exception e) {
                        TrackerLog.error(TAG, "Error reading error response body", e);
                    }
                    TrackerLog.error(TAG, errorMsg);
                    throw new IOException(errorMsg);
                }

                // Handle a missing response body
                if (response.body() == null) {
                    // Unlike sendEvent, a missing body is a failure here, so a subscriber never
                    // gets an empty configuration string from this case.
                    throw new IOException("Response body is null");
                }
                
                final String responseBody = response.body().string();
                TrackerLog.debug(TAG, "Configuration fetched successfully");
                TrackerLog.debug(TAG, "Configuration response: " + responseBody);
                return responseBody;
                
            } catch (Exception e) {
                TrackerLog.error(TAG, "Network error while fetching configuration", e);
                // Wrap non-IO exceptions in IOException
                if (e instanceof IOException) {
                    throw e;
                }
                throw new IOException("Network request failed", e);
            } finally {
                // Ensure response is always closed in finally block
                if (response != null) {
                    try {
                        response.close();
                    } catch (Exception e) {
                        TrackerLog.error(TAG, "Error closing response", e);
                    }
                }
            }
        });
    }

    @Override
    public boolean isNetworkAvailable() {
        try {
            // Checks only whether the active network uses a Wi-Fi, cellular or Ethernet transport,
            // not whether the API is reachable. Any other transport, no ConnectivityManager, no
            // capabilities, or an exception all give false.
            final ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (connectivityManager != null) {
                final Network activeNetwork = connectivityManager.getActiveNetwork();
                final NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);

                if (capabilities != null) {
                    return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
                }
            }
        } catch (Exception e) {
            TrackerLog.error(TAG, "Error checking network availability", e);
        }

        return false;
    }

    /**
     * Configure OkHttp client without SSL pinning, relying on the platform's
     * default certificate and host name validation.
     */
    private void configureUnsafe(final OkHttpClient.Builder builder) {
        try {
            TrackerLog.warn(TAG, "Unsafe mode enabled: SSL pinning disabled");
        } catch (Exception e) {
            TrackerLog.error(TAG, "Failed to configure unsafe mode", e);
        }
    }

    @Override
    public void shutdown() {
        // Idle pooled connections are closed. Failures are logged instead of thrown, so callers
        // tearing down need not handle exceptions.
        try {
            // Shutdown the OkHttp dispatcher executor service
            httpClient.dispatcher().executorService().shutdown();
            // Evict all connections from the connection pool
            httpClient.connectionPool().evictAll();
            TrackerLog.debug(TAG, "NetworkService shutdown complete");
        } catch (Exception e) {
            TrackerLog.error(TAG, "Error during shutdown", e);
        }
    }
}
