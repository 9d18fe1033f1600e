package uz.myid.android.sdk;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

public abstract class ApiServiceFactory2 implements Factory {
    public static ApiService createApiService(String baseUrl, OkHttpClient okHttpClient, JsonClient jsonClient) {
        // The Retrofit provider result passes through Preconditions.checkNotNull before the cast to
        // ApiService.
        return (ApiService) Preconditions.checkNotNull(NetworkModule2.INSTANCE.provideRetrofit(baseUrl, okHttpClient, jsonClient));
    }
}
