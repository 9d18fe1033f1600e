package uz.myid.android.sdk;

import java.util.function.Consumer;

/**
 * Builds an ApiRequest through chainable header and parameter setters, finished by build.
 */
public interface ApiRequestBuilder {

    ApiRequestBuilder setHeader(String input);

    ApiRequestBuilder setParam(String input);

    ApiRequest build();

    AutoCloseableNoOp configure(Consumer consumer);
}
