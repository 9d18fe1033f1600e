/*
 * Declares one conversion step from a JSON object and a NetworkConfig to EncodedRequestParameters.
 * JsonBody, the only shown implementation, serialises the object as-is into an application/json
 * body.
 */
package uz.myid.android.sdk;

import kotlinx.serialization.json.JsonObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Converts a JSON request body to {@link EncodedRequestParameters}.
 */
public interface RequestConverter {

    EncodedRequestParameters toRequest(JsonObject body, NetworkConfig networkConfig);

    final class JsonBody implements RequestConverter {
        public static final JsonBody INSTANCE = new JsonBody();

        @Override
        public EncodedRequestParameters toRequest(
                JsonObject body,
                NetworkConfig networkConfig
        ) {
            // networkConfig plays no part here; the body is the JsonObject's toString text.
            RequestBody requestBody =
                    RequestBody.Companion.create(
                            body.toString(),
                            MediaType.Companion.parse("application/json")
                    );
            // Only the second argument carries the body; the others are fixed at null, 1 and null.
            return new EncodedRequestParameters(null, requestBody, 1, null);
        }

        @Override
        public boolean equals(Object other) {
            // Any two JsonBody objects are equal, which is why hashCode can return a constant.
            if (this == other)
                return true;
            if (!(other instanceof JsonBody))
                return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 40531950;
        }

        @Override
        public String toString() {
            return "Body";
        }
    }
}
