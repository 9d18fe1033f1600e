/*
 * Unchecked exception that records an HTTP response's status code, message and the response
 * itself.
 */
package uz.myid.android.sdk;

import java.util.Objects;

public class HttpException extends RuntimeException {
    public final int code;
    public final String message;
    public final transient ApiResponse response;

    public HttpException(ApiResponse response) {
        // The message is built before any field is set. A response with code 404 and message "Not
        // Found" gives "HTTP 404 Not Found".
        super(buildMessage(response));
        this.code = response.code();
        this.message = response.message();
        this.response = response;
    }

    public static String buildMessage(ApiResponse response) {
        // A null response fails here with a NullPointerException whose message is "response ==
        // null".
        Objects.requireNonNull(response, "response == null");
        return "HTTP " + response.code() + " " + response.message();
    }
}
