package uz.myid.android.sdk;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public abstract class HttpClientFactory3 implements Provider3
{

    /**
     * Each call asks NetworkModule2 for a client; nothing is cached here.
     */
    public static OkHttpClient createClient(HttpLoggingInterceptor httpLoggingInterceptor)
    {
        return (OkHttpClient) ResponseUnwrapper.unwrap(NetworkModule2.INSTANCE.createBaseClient(httpLoggingInterceptor));
    }
}
