package uz.myid.android.sdk;

import okhttp3.OkHttpClient;

/**
 * checkNotNull makes sure a null from withPing is not handed out as the client.
 */
public abstract class OkHttpClientProvider implements ProviderFactory {
    public static OkHttpClient withDecodedClient(OkHttpClient okHttpClient) {
        return (OkHttpClient) Checks3.checkNotNull(NetworkModule2.INSTANCE.withPing(okHttpClient));
    }
}
