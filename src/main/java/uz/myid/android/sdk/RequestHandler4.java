/*
 * Declares two request callbacks; the second also receives a HandlerResponse.
 */
package uz.myid.android.sdk;

public interface RequestHandler4 {
    void handleRequest(HandlerRequest request, DigestContributor callback);

    void handleRequestWithPayload(HandlerRequest request, DigestContributor callback, HandlerResponse response);
}
