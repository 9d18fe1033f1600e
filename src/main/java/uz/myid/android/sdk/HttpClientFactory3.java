/*
 * Builds an OkHttpClient from NetworkModule2's base client with the given logging interceptor,
 * passing the result through ResponseUnwrapper before the cast.
 */
package uz.myid.android.sdk;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public abstract class HttpClientFactory3 implements Factory
{

    public static OkHttpClient createClient(HttpLoggingInterceptor httpLoggingInterceptor)
    {
        return (OkHttpClient) ResponseUnwrapper.unwrap(NetworkModule2.INSTANCE.createBaseClient(httpLoggingInterceptor));
    }
}
