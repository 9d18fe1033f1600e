/*
 * A SocketTimeoutException that also records the timeout in milliseconds and the endpoint it
 * applied to, both set at construction and read through getters.
 */
package uz.myid.android.sdk;

import java.net.SocketTimeoutException;

public final class ApiTimeoutException extends SocketTimeoutException {
    public final long timeoutMillis;
    public final String endpoint;

    public ApiTimeoutException(long timeoutMillis2, String endpoint2) {
        this.timeoutMillis = timeoutMillis2;
        this.endpoint = endpoint2;
    }

    public final long getTimeoutMillis() {
        return this.timeoutMillis;
    }

    public final String getEndpoint() {
        return this.endpoint;
    }
}
