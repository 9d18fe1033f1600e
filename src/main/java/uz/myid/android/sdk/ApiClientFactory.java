/*
 * Builds the ApiService from a base URL, an OkHttp call factory and a JSON client via ApiModule.
 */
package uz.myid.android.sdk;

import okhttp3.Call;

public abstract class ApiClientFactory implements ServiceFactory {
  public static ApiService createService(String baseUrl, Call.Factory callFactory,
                                         JsonClient jsonClient) {
    ApiService service = ApiModule.INSTANCE.provideApiService(baseUrl, callFactory, jsonClient);
    // The module's result passes through ProvidesChecks.checkNotNull before it is returned.
    return ProvidesChecks.checkNotNull(service);
  }
}
