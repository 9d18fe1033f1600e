/*
 * Adapts OkHttp's interceptor chain and response to the ElementSource accessors: request details
 * come from chain.request(), the peer address from the chain's connection, and status and protocol
 * from the response. It is a stateless single-constant enum, so one instance serves every call.
 */
package uz.myid.android.sdk;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.List;

import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.Response;

import org.jetbrains.annotations.Nullable;

/**
 * Reads request and response attributes from OkHttp interceptor chains.
 */
public enum HttpAttributeExtractor implements ElementSource<Interceptor.Chain, Response> {
    INSTANCE;

    @Override
    @Nullable public Integer statusCode(Interceptor.Chain request, Response response, @Nullable Throwable error) {
        // The code comes from the response alone; the error argument plays no part in the result.
        return response.code();
    }

    @Override
    @Nullable public InetSocketAddress remoteSocketAddress(Interceptor.Chain request, Response response) {
        Connection connection = request.connection();
        // Application-level interceptor chains have no connection, so null is returned for them.
        if (connection == null) {
            return null;
        }
        SocketAddress addr = connection.socket().getRemoteSocketAddress();
        // Any socket address that is not an InetSocketAddress yields null.
        return addr instanceof InetSocketAddress ? (InetSocketAddress) addr : null;
    }

    @Override
    @Nullable public String protocolName(Interceptor.Chain request, Response response) {
        if (response == null) {
            return null;
        }

        // HTTP/1.0, HTTP/1.1 and HTTP/2 report the name http and SPDY_3 reports spdy; a constant
        // with no case falls through to the check below.
        switch (response.protocol()) {
            case HTTP_1_0:
            case HTTP_1_1:
            case HTTP_2:
                return "http";
            case SPDY_3:
                return "spdy";
        }
        // HTTP/2 with prior knowledge is matched by its constant name
        if ("H2_PRIOR_KNOWLEDGE".equals(response.protocol().name())) {
            return "http";
        }

        return null;
    }

    @Override
    @Nullable public String protocolVersion(Interceptor.Chain request, Response response) {
        if (response == null) {
            return null;
        }

        // E.g. HTTP_1_1 yields version 1.1 and SPDY_3 yields 3.1, pairing with the names from
        // protocolName; any protocol not matched yields null.
        switch (response.protocol()) {
            case HTTP_1_0:
                return "1.0";
            case HTTP_1_1:
                return "1.1";
            case HTTP_2:
                return "2";
            case SPDY_3:
                return "3.1";
        }
        // HTTP/2 with prior knowledge is matched by its constant name
        if ("H2_PRIOR_KNOWLEDGE".equals(response.protocol().name())) {
            return "2";
        }
        return null;
    }

    @Override
    public String host6(Interceptor.Chain request) {
        return request.request().url().host();
    }

    @Override
    @Nullable public Integer port2(Interceptor.Chain request) {
        // HttpUrl.port() fills in the scheme default, e.g. 443 for an https URL with no explicit
        // port, so the result is never null.
        return request.request().url().port();
    }

    @Override
    public String url2(Interceptor.Chain request) {
        return request.request().url().toString();
    }

    @Override
    @Nullable public List requestHeaders(Interceptor.Chain request, String name) {
        // Returns every value of the named header in order; a header absent from the request gives
        // an empty list.
        return request.request().headers(name);
    }

    @Override
    public String method2(Interceptor.Chain request) {
        return request.request().method();
    }

    @Override
    @Nullable public List responseHeaders(
            Interceptor.Chain request, Response response, String name) {
        return response.headers(name);
    }
}
