/*
 * Unchecked exception holding a RawResponse; its message is "HTTP " followed by the status code,
 * for example "HTTP 404".
 */
package uz.myid.android.sdk;

public final class HttpException2 extends RuntimeException {
    public final RawResponse response;

    public HttpException2(RawResponse rawResponse) {
        super("HTTP " + rawResponse.code());
        this.response = rawResponse;
    }
}
