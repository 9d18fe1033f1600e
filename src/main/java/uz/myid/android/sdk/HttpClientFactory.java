package uz.myid.android.sdk;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public abstract class HttpClientFactory implements Provider3 {



    public static OkHttpClient createHttpClient(OkHttpClient.Builder builder, HttpLoggingInterceptor httpLoggingInterceptor, CryptSigningInterceptor cryptSigningInterceptor, JsonRpcInterceptor2 jsonRpcInterceptor, ErrorInterceptor errorInterceptor, RequestMetricsInterceptor requestMetricsInterceptor) {
        // Interceptors are passed on in the order listed. The result goes through
        // Checks3.checkNotNull before the cast to OkHttpClient.
        return (OkHttpClient) Checks3.checkNotNull(NetworkModule2.INSTANCE.buildClientWithInterceptors(builder,httpLoggingInterceptor,cryptSigningInterceptor,jsonRpcInterceptor,errorInterceptor,requestMetricsInterceptor));
    }

}
