/*
 * Builds a TtsClient by handing the HTTP client, base URL and localization manager to
 * NetworkModule2.provideAuthApi and unwrapping the result.
 */
package uz.myid.android.sdk;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

public abstract class ServiceFactory3 implements Factory
{

    public static TtsClient createService(OkHttpClient httpClient, String baseUrl, LocalizationManager languageManager)
    {
        return (TtsClient) ResponseUnwrapper.unwrap(NetworkModule2.INSTANCE.provideAuthApi(httpClient, baseUrl, languageManager));
    }

}
