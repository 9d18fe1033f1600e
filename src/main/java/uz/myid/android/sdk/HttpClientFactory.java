package uz.myid.android.sdk;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public abstract class HttpClientFactory implements Factory {



    public static OkHttpClient createHttpClient(OkHttpClient.Builder builder, HttpLoggingInterceptor httpLoggingInterceptor, CryptSigningInterceptor cryptSigningInterceptor, JsonRpcInterceptor2 jsonRpcInterceptor, ErrorInterceptor errorInterceptor, RequestMetricsInterceptor requestMetricsInterceptor) {
        // Interceptors are passed on in the order listed. The result goes through
        // Preconditions.checkNotNull before the cast to OkHttpClient.
        return (OkHttpClient) Preconditions.checkNotNull(NetworkModule2.INSTANCE.buildClientWithInterceptors(builder,httpLoggingInterceptor,cryptSigningInterceptor,jsonRpcInterceptor,errorInterceptor,requestMetricsInterceptor));
    }

}
