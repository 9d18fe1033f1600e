/*
 * Supplies a newly built OkHttpClient on each invoke call, acting as a no-argument Kotlin function
 * shared through INSTANCE. Every client gets the same connection specs and timeouts.
 */
package uz.myid.android.sdk;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory extends BaseLambda implements Function0<OkHttpClient> {
    public static final OkHttpClientFactory INSTANCE = new OkHttpClientFactory();

    public OkHttpClientFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final OkHttpClient invoke() {
        // Reading the shared settings makes sure their class is initialized first.
        ClientSettings settings = NetworkDefaults.settings;
        // Both cleartext and modern TLS connections are allowed. Connect and read each time out
        // after 10 seconds, and the write timeout keeps the builder default. No client is cached,
        // so each call returns a separate instance.
        return new OkHttpClient.Builder().connectionSpecs(CollectionUtils.listOf(new ConnectionSpec[]{ConnectionSpec.CLEARTEXT, ConnectionSpec.MODERN_TLS})).connectTimeout(10L, TimeUnit.SECONDS).readTimeout(10L, TimeUnit.SECONDS).build();
    }
}
