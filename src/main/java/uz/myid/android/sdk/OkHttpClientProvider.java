/*
 * Passes a client through NetworkModule2.INSTANCE.withPing and throws a NullPointerException
 * through Dagger's checkNotNull if the result is null.
 */
package uz.myid.android.sdk;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public abstract class OkHttpClientProvider implements ProviderFactory {
    public static OkHttpClient withDecodedClient(OkHttpClient okHttpClient) {
        return (OkHttpClient) Preconditions.checkNotNull(NetworkModule2.INSTANCE.withPing(okHttpClient));
    }
}
