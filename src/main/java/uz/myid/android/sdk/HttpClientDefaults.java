/*
 * When invoked on a Ktor client config, installs the timeout and request-retry plugins with their
 * configurators and turns off automatic redirect following. INSTANCE holds no state, so one object
 * can configure any number of clients.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import io.ktor.client.HttpClientConfig;
import io.ktor.client.plugins.HttpRequestRetryKt;
import io.ktor.client.plugins.HttpTimeoutKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HttpClientDefaults extends Lambda implements Function1 {
    public static final HttpClientDefaults INSTANCE = new HttpClientDefaults();

    public HttpClientDefaults() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        HttpClientConfig config = (HttpClientConfig) receiver;
        config.install(HttpTimeoutKt.getHttpTimeout(), HttpTimeoutConfigurator.INSTANCE);
        config.install(HttpRequestRetryKt.getHttpRequestRetry(), HttpRetryConfigurator.INSTANCE);
        config.setFollowRedirects(false);
        return Unit.INSTANCE;
    }
}
