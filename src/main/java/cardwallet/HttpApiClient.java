/*
 * Sends JSON over an injected HTTPClient and turns replies into objects with flexjson. Request
 * bodies go through serialize, which uses one serializer configured in the constructor, and are
 * then encoded as UTF-8. POSTs carry the Content-Type header, while GETs send no headers and an
 * empty body. The typed postAsync layers a status check and parseJson on top of the callback
 * postAsync, so each path ends in one call to either the success or the failure callback.
 */
package cardwallet;

import com.quatalin.hce.http.HTTPCallback;
import com.quatalin.hce.http.HTTPClient;
import com.quatalin.hce.http.HTTPException;
import com.quatalin.hce.http.HTTPResponse;
import com.quatalin.hce.internal.callback.FailureCallback;
import com.quatalin.hce.internal.callback.ObjectCallback;

import flexjson.JSONDeserializer;
import flexjson.JSONException;
import flexjson.JSONSerializer;
import flexjson.transformer.AbstractTransformer;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class HttpApiClient {
    private final HTTPClient httpClient;
    /**
     * Holds only Content-Type and is sent unchanged with every POST.
     */
    private final Map<String, String> headers = new HashMap<>(1);
    private final ServiceConfig logger;

    private final JSONSerializer serializer = new JSONSerializer();

    public HttpApiClient(final HTTPClient httpClient, final ServiceConfig logger) {
        this.httpClient = httpClient;
        this.logger = logger;
        // Drops the class property that flexjson would otherwise write into each object.
        serializer.exclude("*.class");
        // Void-typed properties go through VoidTransformer and produce no output.
        serializer.transform(new HttpApiClient.VoidTransformer(), Void.TYPE);
        headers.put("Content-Type", "application/json");
    }

    /**
     * Default decoding for the typed postAsync, using the same flexjson call as FlexDeserializer.
     */
    private static Object deserializeJson(String json, Class type) {
        return new JSONDeserializer().use(null, type).deserialize(json);
    }

    private byte[] serializeBody(Object body) throws HTTPException {
        return serialize(body).getBytes(StandardCharsets.UTF_8);
    }

    public <TObject> TObject parseJson(final String json, final Class<? extends TObject> type, final Deserializer deserializer) throws HTTPException {
        logger.getClass();

        // A missing or empty body is returned as null rather than parsed, so callers must accept a
        // null result.
        if (json == null || json.length() == 0) {
            return null;
        }

        try {
            return (TObject) deserializer.deserialize2(json, type);
        } catch (final JSONException e) {
            try {
                // Retries after collapsing each pair of backslashes to one, so text containing
                // a\\b is retried as a\b. If the retry also fails, the HTTPException carries the
                // first attempt's message. Exceptions other than JSONException are not caught.
                return (TObject) deserializer.deserialize2(json.replace("\\\\", "\\"), type);
            } catch (JSONException ex) {
                logger.getClass();


                throw new HTTPException(HTTPException.Reason.Serialization, e.getMessage());
            }
        }
    }

    public <TObject> TObject parseJson(final byte[] bytes, final Class<TObject> type) throws HTTPException {
        return parseJson(bytes, type, new FlexDeserializer(type));
    }

    public <TObject> TObject parseJson(final byte[] bytes, final Class<? extends TObject> type, final Deserializer deserializer) throws HTTPException {
        // Empty content returns null before decoding; bytes must not be null, because its length
        // is read first.
        if (bytes.length == 0)
            return null;

        // Decodes the bytes as UTF-8, matching how serializeBody encodes requests.
        return parseJson(new String(bytes, StandardCharsets.UTF_8), type, deserializer);
    }

    public <TObject> TObject parseJson(final String json, final Class<TObject> type) throws HTTPException {
        return parseJson(json, type, new FlexDeserializer(type));
    }

    public HTTPResponse post(final String uri, final Object body) throws HTTPException {
        logger.getClass();
        // Blocking call that returns the response whatever its status code. A serialization
        // failure propagates as HTTPException before anything is sent.
        final HTTPResponse response = httpClient.call("POST", uri, headers, serializeBody(body));

        final HTTPResponse finalResponse = response;
        logger.getClass();

        return finalResponse;
    }

    public void getAsync(final String url, final HTTPCallback callback) {
        logger.getClass();
        final HTTPClient client = httpClient;

        // GET requests carry no headers, not even Content-Type, and an empty body.
        final Map emptyHeaders = Collections.emptyMap();
        final byte[] emptyBytes = new byte[0];

        client.call("GET", url, (Map) emptyHeaders, emptyBytes, new HTTPCallback() {
            @Override
            public void onResponse(HTTPResponse response) {

                final ServiceConfig config = HttpApiClient.this.logger;
                new String(response.getContent());
                config.getClass();

                callback.onResponse(response);
            }

            @Override
            public void onFailure(HTTPException exception) {
                HttpApiClient.this.logger.getClass();


                callback.onFailure(exception);
            }
        });
    }

    public void postAsync(final String uri, final Object body, final HTTPCallback callback) {
        logger.getClass();
        final byte[] bodyBytes;
        try {
            // Serializes before sending, so a failure is reported through callback.onFailure at
            // once and no request goes out.
            bodyBytes = serializeBody(body);
        } catch (final HTTPException e) {
            callback.onFailure(e);
            return;
        }
        httpClient.call("POST", uri, headers, bodyBytes, new HTTPCallback() {
            @Override
            public void onResponse(HTTPResponse response) {
                final ServiceConfig config = HttpApiClient.this.logger;
                new String(response.getContent());
                config.getClass();

                callback.onResponse(response);
            }

            @Override
            public void onFailure(HTTPException exception) {
                HttpApiClient.this.logger.getClass();


                callback.onFailure(exception);
            }
        });
    }

    public <TResponse> void postAsync(final String uri, final Object body, final Class<? extends TResponse> responseType,
     final ObjectCallback<TResponse> callback, final FailureCallback failure) {
        // Uses deserializeJson as the decoder, so the result is bound to responseType at the JSON
        // root.
        postAsync(uri, body, responseType, callback, failure, (json, type) -> deserializeJson(json, type));
    }

    public <TResponse> void postAsync(
     final String uri, final Object body, final Class<? extends TResponse> responseType,
     final ObjectCallback<TResponse> callback, final FailureCallback failure,
     final Deserializer deserializer) {

        postAsync(uri, body, new HTTPCallback() {
            @Override
            public void onResponse(HTTPResponse response) {
                // Only 200 and 204 count as success. Any other code, such as 404, becomes an
                // Unknown HTTPException with the message "Unexpected HTTP status code 404", and
                // the body is not parsed.
                if (response.getStatusCode() != 200 && response.getStatusCode() != 204) {
                    failure.onFailure((HTTPException)(new HTTPException(HTTPException.Reason.Unknown,
                     "Unexpected HTTP status code " + response.getStatusCode())));
                    return;
                }

                TResponse responseValue;
                try {
                    // Empty content, such as a 204 may carry, yields null through parseJson and
                    // reaches callback as null.
                    responseValue = parseJson(response.getContent(), responseType, deserializer);
                } catch (HTTPException e) {
                    failure.onFailure(e);
                    return;
                }

                callback.onResponse(responseValue);
            }

            @Override
            public void onFailure(HTTPException exception) {
                failure.onFailure(exception);
            }
        });
    }

    public String serialize(final Object object) throws HTTPException {
        try {
            // Rewraps flexjson failures as HTTPException with reason Serialization, so callers
            // handle a single exception type.
            final String result = serializer.serialize(object);
            logger.getClass();
            return result;
        } catch (final JSONException e) {
            logger.getClass();
            throw new HTTPException(HTTPException.Reason.Serialization, e.getMessage());
        }
    }

    /**
     * Because isInline returns true, flexjson leaves writing the property name to this
     * transformer. Since transform writes nothing, the property disappears from the output
     * entirely.
     */
    public class VoidTransformer extends AbstractTransformer {
        @Override
        public void transform(Object object) {
        }

        @Override
        public Boolean isInline() {
            return true;
        }
    }
}
