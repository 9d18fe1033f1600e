/*
 * Adds an "AppiCrypt" header to outgoing OkHttp requests that RequestSigning marks as needing a
 * signature. The header value comes from the injected StringResolver, given the extracted request
 * payload and the request's "session-key" header. All other requests pass through unchanged.
 */
package uz.myid.android.sdk;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class CryptSigningInterceptor implements Interceptor {
    public final StringResolver signer;

    public CryptSigningInterceptor(StringResolver signer) {
        this.signer = signer;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request origRequest = chain.request();
        if (RequestSigning.isRequired(origRequest)) {
            String str = RequestPayloadExtractor.extract(origRequest);
            // A request without an extractable payload is signed over the empty string rather than
            // being skipped. The jwt may be null when the "session-key" header is absent.
            String payload = str == null ? "" : str;
            String jwt = origRequest.header("session-key");
            // addHeader appends rather than replaces, so an existing AppiCrypt header would stay
            // alongside the new one.
            origRequest = origRequest.newBuilder().addHeader("AppiCrypt", signer.resolve(payload, jwt)).build();
        }
        return chain.proceed(origRequest);
    }
}
