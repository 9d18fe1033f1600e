package uz.myid.android.sdk;

import okhttp3.OkHttpClient;

public abstract class ApiServiceFactory2 implements Provider3 {
    public static ApiService createApiService(String baseUrl, OkHttpClient okHttpClient, JsonClient jsonClient) {
        // The Retrofit provider result passes through Checks3.checkNotNull before the cast to
        // ApiService.
        return (ApiService) Checks3.checkNotNull(NetworkModule2.INSTANCE.provideRetrofit(baseUrl, okHttpClient, jsonClient));
    }
}
