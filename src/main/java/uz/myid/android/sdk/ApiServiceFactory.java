/*
 * Builds an ApiService3 by handing the HTTP client and base URL to NetworkModule2, checking the
 * result is non-null before the cast.
 */
package uz.myid.android.sdk;

import okhttp3.OkHttpClient;

public abstract class ApiServiceFactory implements ResultMapper {
    public static ApiService3 createService(OkHttpClient client, String baseUrl) {
        return (ApiService3) NullChecks.checkNotNull(NetworkModule2.INSTANCE.createApiService(client, baseUrl));
    }
}
