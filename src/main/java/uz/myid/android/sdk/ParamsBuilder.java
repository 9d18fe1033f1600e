/*
 * Chainable header and parameter setters; configure runs a consumer and returns a ParamsHandle.
 */
package uz.myid.android.sdk;

import java.util.function.Consumer;

public interface ParamsBuilder {
    ParamsBuilder setHeader(String value);

    ParamsBuilder setParam(String value);

    ParamsHandle configure(Consumer consumer);
}
